/*
 * Builds a form row from view_my_edit_text2 that pairs a title with an edit text. Callers fill it
 * through setTitle, setTextHint and setContent, and read it back with getContent.
 */
package com.belrera.shipper.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseLinearLayout;

/**
 * Form row: the title on the left, the edit text beside it.
 */
public class MyEditText2 extends BaseLinearLayout {

    private TextView mTitleView;
    /**
     * Public, so code outside the class can reach the edit text directly as well as through
     * setContent and getContent.
     */
    public EditText editText;

    public MyEditText2(Context context) {
        super(context);
    }

    public MyEditText2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_my_edit_text2;
    }

    @Override
    protected void initView() {
        mTitleView = findViewById(R.id.my_edit_title);
        editText = findViewById(R.id.my_edit_text);
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setTitle(int resId) {
        mTitleView.setText(resId);
    }

    public void setTextHint(String hint) {
        editText.setHint(hint);
    }

    public void setContent(String content) {
        editText.setText(content);
    }

    public String getContent() {
        // Gives the typed text as a string: empty, not null, when nothing has been entered.
        return editText.getText().toString();
    }
}
