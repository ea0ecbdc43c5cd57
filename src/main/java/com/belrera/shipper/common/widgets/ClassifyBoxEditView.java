/*
 * Form row built from view_classify_box_edit. Its setters forward to the title, edit text,
 * right-hand unit and divider found in initView. Setters and getContent use the fields set there,
 * so they work only after initView has run.
 */
package com.belrera.shipper.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseRelativeLayout;
import com.utils.ViewUtil;

/**
 * Form row with a title, an edit text, an optional unit on the right and a bottom divider.
 */
public class ClassifyBoxEditView extends BaseRelativeLayout {

    private TextView mTitleView;
    /**
     * Public, so callers can reach the edit text directly as well as through setContent and
     * getContent.
     */
    public EditText contentView;
    private TextView mRightView;
    private View mDivider;

    public ClassifyBoxEditView(Context context) {
        super(context);
    }

    public ClassifyBoxEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClassifyBoxEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_classify_box_edit;
    }

    @Override
    protected void initView() {
        mTitleView = findViewById(R.id.box_title);
        contentView = findViewById(R.id.box_content);
        mRightView = findViewById(R.id.box_right_text);
        mDivider = findViewById(R.id.box_divider);
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setTitle(int resId) {
        mTitleView.setText(resId);
    }

    public void setHint(String hint) {
        contentView.setHint(hint);
    }

    public void setHint(int resId) {
        contentView.setHint(resId);
    }

    /**
     * The unit stays hidden until a unit text is set, and this class has no call that hides it
     * again.
     */
    public void setRightText(int resId) {
        mRightView.setText(resId);
        ViewUtil.updateViewVisibility(mRightView, true);
    }

    public void setInputType(int inputType) {
        contentView.setInputType(inputType);
    }

    public void setDividerVisi(boolean visible) {
        ViewUtil.updateViewVisibility(mDivider, visible);
    }

    /**
     * getContent returns the text as typed, so " 12 " keeps its spaces; it is never null, and an
     * empty field gives "".
     */
    public void setContent(String content) {
        contentView.setText(content);
    }

    public String getContent() {
        return contentView.getText().toString();
    }
}
