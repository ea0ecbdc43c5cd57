/*
 * Shows an identity-verification screen with a masked ID number and two photo upload views, one
 * for each side of the card. The fragment registers on the event bus when its views are set up and
 * unregisters when they are destroyed. In between, DiffViewEvent records which upload view is
 * active, and onActivityResult uses that index to put a camera or album result into that view. The
 * save button handler and the data request do nothing.
 */
package com.belrera.shipper.me.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common_client.R;
import com.framework_library.base.BasePresenter;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.event.DiffViewEvent;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.UploadPhotoView;

import java.util.ArrayList;

import com.squareup.otto.Subscribe;

public class AttestationInfoFragment extends BaseCommonWhiteBackFragment {

    /**
     * This event must arrive before the photo result, because onActivityResult reads index to pick
     * the view: 0 selects the front view and any other value selects the back.
     */
    @Subscribe
    public void onDiffViewEvent(DiffViewEvent e){
        index = e.index;
    }

    /**
     * Starts at 0, so results go to the front view until an event arrives.
     */
    private int index;
    @BindView(R.id.id_card_view)
    TextView idCardView;
    @BindView(R.id.zheng_view)
    UploadPhotoView zhengView;
    @BindView(R.id.fan_view)
    UploadPhotoView fanView;

    public AttestationInfoFragment() {
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_info_attestation;
    }

    @Override
    protected void initGlobalViews() {
        // Pairs with unRegisterBus in onDestroyView; events posted while the fragment is
        // unregistered are not seen, and index keeps its old value.
        registerBus();
        setTitle();
        mTitleView.setTitleText(R.string.me_12);
        zhengView.setTitleText("上传身份证正面");
        fanView.setTitleText("上传身份证反面");
        zhengView.title.setTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
        zhengView.titleRight.setTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
        fanView.title.setTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
        fanView.titleRight.setTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
        String idStr = AccountManager.getInstance().getUserInfo().data.user.id_number;
        StringBuilder sb = new StringBuilder(idStr);
        // Keeps the first six and last four characters and puts eight asterisks between them, so
        // an 18-character number stays 18 characters long with positions 6 to 13 hidden.
        sb.replace(6,idStr.length()-4,"********");
        idCardView.setText(sb.toString());
        zhengView.setRightDrawable(R.mipmap.ic_card_z_icon);
        fanView.setRightDrawable(R.mipmap.ic_card_f_icon);
    }

    @Override
    protected void requestDatas() {

    }

    @Override
    public void setPresenter(Object o) {

    }

    @OnClick({ R.id.save_btn})
    public void onViewClicked() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            // 1001: camera capture, 1002: album selection
            if (requestCode == 1001) {
                if (index == 0){
                    // For a camera result the view already holds the photo path in mPhotoStr, so
                    // the view is only redrawn.
                    zhengView.setImage(zhengView.mPhotoStr,zhengView.mPhoto);
                }else {
                    fanView.setImage(fanView.mPhotoStr,fanView.mPhoto);
                }
            } else if (requestCode == 1002) {
                // Only the first selected path is used.
                ArrayList<String> urls = data.getStringArrayListExtra("select_result");
                if (index == 0){
                    zhengView.mPhotoStr = urls.get(0);
                    zhengView.setImage(zhengView.mPhotoStr,zhengView.mPhoto);
                }else {
                    fanView.mPhotoStr = urls.get(0);
                    fanView.setImage(fanView.mPhotoStr,fanView.mPhoto);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters after the parent has torn down the view, so no later event changes index.
        unRegisterBus();
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
