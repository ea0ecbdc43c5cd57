package com.belrera.shipper.common.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseRelativeLayout;
import com.belrera.shipper.common.manager.AccountManager;
import com.utils.ViewUtil;

/**
 * Title bar of the back fragments (fragment_title): a left icon or left text, a left menu icon
 * with the unread message count, the title, a right icon and a bottom divider.
 */
public class CommonTitleLayout extends BaseRelativeLayout {

    private ImageView mLeftIconView;
    private TextView mLeftTextView;
    private View mLeftMenuView;
    private ImageView mLeftMenuIcon;
    private TextView mCountView;
    private TextView mTitleText;
    public ImageView mRightIconView;
    private View mDivider;

    /**
     * True while the left menu shows the default message icon; only then does refreshCount show
     * the count on it.
     */
    private boolean mMessageMenu;

    public CommonTitleLayout(Context context) {
        super(context);
    }

    public CommonTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonTitleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_common_title;
    }

    @Override
    protected void initView() {
        mLeftIconView = findViewById(R.id.title_left_icon);
        mLeftTextView = findViewById(R.id.title_left_text);
        mLeftMenuView = findViewById(R.id.title_left_menu);
        mLeftMenuIcon = findViewById(R.id.title_left_menu_icon);
        mCountView = findViewById(R.id.title_count);
        mTitleText = findViewById(R.id.title_text);
        mRightIconView = findViewById(R.id.title_right_icon);
        mDivider = findViewById(R.id.title_divider);
    }

    public void setLeftIcon(int resId, OnClickListener listener) {
        mLeftIconView.setImageResource(resId);
        mLeftIconView.setOnClickListener(listener);
        ViewUtil.updateViewVisibility(mLeftIconView, true);
        ViewUtil.updateViewVisibility(mLeftTextView, false);
    }

    public void setLeftText(String text, OnClickListener listener) {
        mLeftTextView.setText(text);
        mLeftTextView.setOnClickListener(listener);
        ViewUtil.updateViewVisibility(mLeftTextView, true);
        ViewUtil.updateViewVisibility(mLeftIconView, false);
    }

    public void setLeftText(int resId, OnClickListener listener) {
        setLeftText(getContext().getString(resId), listener);
    }

    public void setLeftTextColor(int colorRes) {
        mLeftTextView.setTextColor(getContext().getResources().getColor(colorRes));
    }

    /**
     * Shows the left menu icon; 0 keeps the message icon, which also shows the unread count.
     */
    public void setLeftMenuView(int resId, OnClickListener listener) {
        mMessageMenu = resId == 0;
        mLeftMenuIcon.setImageResource(mMessageMenu ? R.mipmap.title_message_icon : resId);
        mLeftMenuView.setOnClickListener(listener);
        ViewUtil.updateViewVisibility(mLeftMenuView, true);
        refreshCount();
    }

    /**
     * Shows the unread message count that AccountManager holds on the message icon.
     */
    public void refreshCount() {
        int count = AccountManager.getInstance().getMessageCount();
        boolean show = mMessageMenu && count > 0;
        if (show) {
            mCountView.setText(count > 99 ? "99+" : String.valueOf(count));
        }
        ViewUtil.updateViewVisibility(mCountView, show);
    }

    public void setRightIcon(Drawable drawable, OnClickListener listener) {
        mRightIconView.setImageDrawable(drawable);
        mRightIconView.setOnClickListener(listener);
        ViewUtil.updateViewVisibility(mRightIconView, true);
    }

    public void setTitleText(String text) {
        mTitleText.setText(text);
    }

    public void setTitleText(int resId) {
        mTitleText.setText(resId);
    }

    public TextView getTitleText() {
        return mTitleText;
    }

    public void setDividerVisibility(boolean visible) {
        ViewUtil.updateViewVisibility(mDivider, visible);
    }

    /**
     * The lighter divider of the white title bar.
     */
    public void setDividerBackGround() {
        mDivider.setBackgroundResource(R.color.title_divider_light);
    }

    /**
     * White text and icons for a coloured bar, or black ones.
     */
    public void setWhiteMode(boolean white) {
        int color = getContext().getResources().getColor(white ? R.color.white : R.color.black);
        mTitleText.setTextColor(color);
        mLeftTextView.setTextColor(color);
        mLeftIconView.setColorFilter(color);
        mLeftMenuIcon.setColorFilter(color);
        mRightIconView.setColorFilter(color);
    }

    @Override
    public void destroyResource() {
        destroyResourceInner(mLeftIconView);
        destroyResourceInner(mLeftMenuIcon);
        destroyResourceInner(mRightIconView);
        mLeftTextView.setOnClickListener(null);
        mLeftMenuView.setOnClickListener(null);
    }
}
