/*
 * Full-screen preview of one image. It inflates a layout and lets ButterKnife fill the view fields
 * through ImageViewFragment_ViewBinding. It then styles the title bar from the shared ImageConfig
 * and hands the path from its arguments to the configured image loader. The back view closes the
 * page, and the binding is released when the fragment is destroyed.
 */
package com.belrera.shipper.common.widgets.imageselector.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common_client.R;
import com.framework_library.navigation.PageFragment;
import com.belrera.shipper.common.helper.BinderHelper;
import com.belrera.shipper.common.widgets.ImageView;
import com.belrera.shipper.common.widgets.imageselector.ImageConfig;
import com.belrera.shipper.common.widgets.imageselector.utils.Utils;

public class ImageViewFragment extends PageFragment {

    private Unbinder mUnbinder;

    /**
     * Filled by ButterKnife.bind in onCreateView; null before that and after the binding is
     * cleared.
     */
    TextView submitButton;
    TextView title_text;
    RelativeLayout mTitleBarLayout;
    ImageView mPhotoView;
    ImageView back;
    private ImageConfig imageConfig;

    private String mImagePath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.imageview_activity, container, false);
        // Binding must come before initGlobalParams, which dereferences the bound fields.
        mUnbinder = ButterKnife.bind(this, view);
        initGlobalParams(view);
        return view;
    }

    /**
     * 初始化全局参数，并为参数赋值
     */
    private void initGlobalParams(View view) {
        // Requires arguments carrying "image_path"; getArguments() is null otherwise and this line
        // throws.
        mImagePath = getArguments().getString("image_path");
        // ImageSelector must already hold a config, because it is dereferenced below without a
        // null check.
        imageConfig = ImageSelector.getImageConfig();
        Utils.hideTitleBar(getActivity(), view, R.id.imageselector_activity_layout, imageConfig.getSteepToolBarColor());
        submitButton.setVisibility(View.GONE);
        title_text.setTextColor(imageConfig.getTitleTextColor());
        mTitleBarLayout.setBackgroundColor(imageConfig.getTitleBgColor());
        imageConfig.getImageLoader().displayImage(getContext(), mImagePath, mPhotoView);
        back.setOnClickListener(view1 -> finish());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BinderHelper.unbinder(mUnbinder);
    }
}
