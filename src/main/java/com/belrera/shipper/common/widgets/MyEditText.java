package com.belrera.shipper.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseLinearLayout;
import com.utils.ViewUtil;

/**
 * Input field of the login and register screens: a small title above a large edit text.
 */
public class MyEditText extends BaseLinearLayout {

    private TextView mTitleView;
    public EditText editText;

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_my_edit_text;
    }

    @Override
    protected void initView() {
        setOrientation(VERTICAL);
        mTitleView = findViewById(R.id.my_edit_title);
        editText = findViewById(R.id.my_edit_text);
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setTextHint(String hint) {
        editText.setHint(hint);
    }

    public void setTextHintColorRes(int colorRes) {
        editText.setHintTextColor(getContext().getResources().getColor(colorRes));
    }

    public void setContent(String content) {
        editText.setText(content);
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void showSoftInput() {
        editText.requestFocus();
        ViewUtil.showSoftInput(editText);
    }

    /**
     * A field with a click listener is filled by a picker: its edit text takes no focus and hands
     * its clicks to the listener.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
        editText.setFocusable(false);
        editText.setOnClickListener(listener);
    }
}
