/*
 * Shows the digits typed into one hidden edit text as one character per box. The edit text lies
 * over the row of boxes with transparent text and background, so taps land on it and the keyboard
 * types into it. A text watcher copies its text into the boxes after each change.
 */
package com.belrera.shipper.common.widgets.verification;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common_client.R;
import com.utils.ScreenUtils;

/**
 * Input of an SMS code: one box per digit (app:code_number, 4 by default) over a transparent
 * edit text that takes the typing.
 */
public class VerificationCodeView extends RelativeLayout {

    private EditText mEditText;
    private TextView[] mBoxes;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeView);
        // Box count and maximum code length come from this one value, so the boxes and the length
        // filter always agree.
        int number = array.getInteger(R.styleable.VerificationCodeView_code_number, 4);
        array.recycle();

        LinearLayout boxParent = new LinearLayout(context);
        mBoxes = new TextView[number];
        int size = ScreenUtils.dp2px(context, 44);
        for (int i = 0; i < number; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(getResources().getColor(R.color.widget_text));
            box.setBackgroundResource(R.drawable.verification_box_bg);
            // Width 0 with weight 1 splits the row into equal boxes whatever the count.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, size, 1);
            params.leftMargin = params.rightMargin = ScreenUtils.dp2px(context, 6);
            boxParent.addView(box, params);
            mBoxes[i] = box;
        }
        addView(boxParent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Added after the box row, so it is drawn above it and receives the touches.
        mEditText = new EditText(context);
        mEditText.setBackgroundColor(Color.TRANSPARENT);
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(number)});
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every box is rewritten on each change: box i shows character i, or nothing once
                // the text is shorter, so deleting clears the trailing boxes.
                for (int i = 0; i < mBoxes.length; i++) {
                    mBoxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
            }
        });
        // Same height as the boxes, so the tappable area covers the row.
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, size));
    }

    public EditText getEditText() {
        return mEditText;
    }

    /**
     * The raw text, which may hold fewer digits than there are boxes.
     */
    public String getInputContent() {
        return mEditText.getText().toString();
    }
}
