package com.belrera.shipper.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseRelativeLayout;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.utils.ImageLoader;
import com.utils.ViewUtil;

/**
 * Form row whose value is picked elsewhere: a title, an optional avatar, the chosen value with an
 * arrow, and a bottom divider. A text set from a string resource is a prompt and shows in the
 * hint colour until a value is set.
 */
public class ClassifyBoxRightView extends BaseRelativeLayout {

    private TextView mTitleView;
    private android.widget.ImageView mImageView;
    private TextView mContentView;
    private View mDivider;
    private int mContentColor;
    private int mHintColor;

    public ClassifyBoxRightView(Context context) {
        super(context);
    }

    public ClassifyBoxRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClassifyBoxRightView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_classify_box_right;
    }

    @Override
    protected void initView() {
        mTitleView = findViewById(R.id.box_title);
        mImageView = findViewById(R.id.box_image);
        mContentView = findViewById(R.id.box_content);
        mDivider = findViewById(R.id.box_divider);
        mContentColor = mContentView.getCurrentTextColor();
        mHintColor = mContentView.getCurrentHintTextColor();
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setTitle(int resId) {
        mTitleView.setText(resId);
    }

    /**
     * Shown while the value is empty.
     */
    public void setHint(String hint) {
        mContentView.setHint(hint);
    }

    public void setContentView(String content) {
        mContentView.setText(content);
        mContentView.setTextColor(mContentColor);
    }

    public void setContentView(int resId) {
        mContentView.setText(resId);
        mContentView.setTextColor(mHintColor);
    }

    public String getContent() {
        return mContentView.getText().toString();
    }

    public void setContentColor(int colorRes) {
        mContentColor = getContext().getResources().getColor(colorRes);
        mContentView.setTextColor(mContentColor);
    }

    public void setHintColor(int colorRes) {
        mHintColor = getContext().getResources().getColor(colorRes);
        mContentView.setHintTextColor(mHintColor);
        mContentView.setTextColor(mHintColor);
    }

    /**
     * Icons beside the title, as in setCompoundDrawablesWithIntrinsicBounds.
     */
    public void setDrawableResIcon(int left, int top, int right, int bottom) {
        mTitleView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    /**
     * Shows the avatar from a picture path of the server.
     */
    public void setImageView(String url) {
        ViewUtil.updateViewVisibility(mImageView, true);
        ImageLoader.loadCircleCropImage(mImageView, ConstantUrl.IMG_URL() + url, 0);
    }

    public void setDividerVisi(boolean visible) {
        ViewUtil.updateViewVisibility(mDivider, visible);
    }
}
