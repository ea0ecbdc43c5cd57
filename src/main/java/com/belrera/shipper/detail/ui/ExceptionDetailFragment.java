/*
 * Shows one exception report that is handed in as a serialized item. open() stores the item in the
 * arguments under "bean" and navigates to this fragment, getIntentParams reads it back into mData,
 * and initGlobalViews fills in the report time, the description and up to two rounded pictures. A
 * tap on a picture reaches onViewClicked through the binding class and opens a LoopImageWindow
 * with that picture's full URL. Nothing is requested from the network: the screen uses only the
 * item it was given.
 */
package com.belrera.shipper.detail.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common_client.R;
import com.framework_library.base.BasePresenter;
import com.framework_library.navigation.Navigation;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.common.widgets.window.LoopImageWindow;
import com.belrera.shipper.detail.bean.TaskExceptionBean;
import com.utils.ImageLoader;
import com.utils.ViewUtil;

public class ExceptionDetailFragment extends BaseCommonWhiteBackFragment implements OnItemClickListener {
    /**
     * Set only from the arguments. If no arguments were passed it stays null, and initGlobalViews
     * then leaves the time, description and images unfilled.
     */
    private TaskExceptionBean.DataBean.ItemsBean mData;

    public static void open(Context context, TaskExceptionBean.DataBean.ItemsBean bean) {
        Bundle bundle = new Bundle();
        // The key "bean" must match the one read in getIntentParams, or mData stays null.
        bundle.putSerializable("bean", bean);
        Navigation.navigationOpen(context, ExceptionDetailFragment.class, bundle);
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter, because this screen loads nothing; requestDatas is empty.
        return null;
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if (getArguments() != null) {
            mData = (TaskExceptionBean.DataBean.ItemsBean) getArguments().getSerializable("bean");
        }
    }


    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText("\u67e5\u770b\u5f02\u5e38");

        if (mData != null) {
            timeView.setText("\u6c47\u62a5\u65f6\u95f4\uff1a" + mData.ctime);
            contentView.setText(mData.description);

            //设置异常图片
            int showPosition = 0;
            // showPosition counts the pictures that have a non-empty url. With only picture2 set
            // it goes from 0 to 1, and with both set from 1 to 2. A count of 0 hides the whole
            // image row.
            if (mData.exception_picture1 != null && !TextUtils.isEmpty(mData.exception_picture1.url)) {
                showPosition = 1;
                // Stored picture URLs are relative, so ConstantUrl.IMG_URL() is put in front of
                // each one before loading.
                ImageLoader.loadRoundImage(imageGrid1, ConstantUrl.IMG_URL() + mData.exception_picture1.url, R.color.white, 8);
            }
            if (mData.exception_picture2 != null && !TextUtils.isEmpty(mData.exception_picture2.url)) {
                ++showPosition;
                ImageLoader.loadRoundImage(imageGrid2, ConstantUrl.IMG_URL() + mData.exception_picture2.url, R.color.white, 8);
            }
            // The image row is visible only when at least one picture was loaded.
            ViewUtil.updateViewVisibility(imageParent, showPosition != 0);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_exception_detail;
    }

    @Override
    protected void requestDatas() {

    }

    @Override
    public void onItemClick(int position, Object item) {

    }

    @Override
    public void setPresenter(Object o) {

    }

    /**
     * Package-private so the binding class can assign these views after the layout is inflated.
     */
    TextView timeView;
    TextView contentView;
    RoundedImageView imageGrid1;
    RoundedImageView imageGrid2;
    LinearLayout imageParent;

    /**
     * Each tap checks the same url condition as initGlobalViews, so tapping an empty slot opens no
     * window.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.image_grid1:
                if (mData.exception_picture1 != null && !TextUtils.isEmpty(mData.exception_picture1.url)) {
                    LoopImageWindow.init(getContext(), ConstantUrl.IMG_URL() + mData.exception_picture1.url);
                }
                break;
            case R.id.image_grid2:
                if (mData.exception_picture2 != null && !TextUtils.isEmpty(mData.exception_picture2.url)) {
                    LoopImageWindow.init(getContext(), ConstantUrl.IMG_URL() + mData.exception_picture2.url);
                }
                break;
        }
    }
}
