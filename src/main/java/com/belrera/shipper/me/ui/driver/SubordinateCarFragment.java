/*
 * Shows the truck bound to the current account, using cached user info, and lets the user unbind
 * it. The screen has no presenter: requestDatas fills the three texts, and the unbind button opens
 * a confirmation dialog whose callback sends the unbind request through CommonLoader. On a
 * successful reply it posts two events so other screens can react, then closes itself.
 */
package com.belrera.shipper.me.ui.driver;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bean.UserInfo;
import com.common_client.R;
import com.event.EventBus;
import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.framework_library.manager.PromptManager;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.event.SubordinateCarEvent;
import com.belrera.shipper.common.event.UpdateUserEvent;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.me.bean.UnBindTruckBean;

public class SubordinateCarFragment extends BaseCommonBackFragment  {

    Unbinder unbinder;
    @BindView(R.id.car_num_view)
    TextView carNumView;
    @BindView(R.id.car_type_view)
    TextView carTypeView;
    @BindView(R.id.car_length_view)
    TextView carLengthView;

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; this screen calls CommonLoader directly.
        return null;
    }

    @Override
    protected void initGlobalViews() {
        mTitleView.setDividerVisibility(false);
        mTitleView.setTitleText(R.string.me_71);
        mTitleView.setLeftIcon(R.mipmap.ic_back_black, V->{
            finish();
        });
    }

    @Override
    protected void requestDatas() {
        UserInfo info = AccountManager.getInstance().getUserInfo();
        // Every link in the chain is checked; if any is missing, the three texts keep their layout
        // defaults.
        if (info != null && info.data != null && info.data.user != null && info.data.user.truck != null
                && info.data.user.truck.truck_type != null) {
            carNumView.setText(info.data.user.truck.number);
            // For example, type "X" with length 9.6 gives "X车" and "9.6 米".
            carTypeView.setText(info.data.user.truck.truck_type.type + "车");
            carLengthView.setText(info.data.user.truck.truck_type.length + " 米");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_subordinate_car;
    }


    @OnClick(R.id.un_bind_btn)
    public void onViewClicked() {
        PromptManager.getIMPL().showCommonDialog(getContext(), "", "解除名下车辆绑定将无法继续\n接单，是否确认解除？", "取消", "确定解除", new PromptManager.CommonDialogCallback() {
            @Override
            public void onNoClick() {

                // Without a cached truck, id 0 is sent.
                int id = (AccountManager.getInstance().getTruck() == null) ? 0 : AccountManager.getInstance().getTruck().id;
                //解除名下机动车
                CommonLoader.getInstance().unBindTruck(id, new BaseLoader.Listener<UnBindTruckBean>() {
                    @Override
                    public void onSuccess(UnBindTruckBean bean) {
                        // A null response does nothing; otherwise the server message is shown
                        // whatever the code.
                        if (null != bean) {
                            showToast(bean.message);
                            // Only code 0 counts as success; the two events are posted before
                            // finish() closes the screen.
                            if (0 == bean.code) {
                                EventBus.get().post(new SubordinateCarEvent(false));
                                EventBus.get().post(new UpdateUserEvent());
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {

                    }
                });
            }

            @Override
            public void onOkClick() {

            }
        });
    }
}
