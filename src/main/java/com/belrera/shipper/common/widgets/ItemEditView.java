/*
 * Builds a form row from the view_item_edit layout. readXmlAttribute copies the item_title and
 * item_hint attributes of the ItemView styleable onto the title view and onto the edit text's
 * hint. initView keeps the edit text, and setText and getText write and read its content.
 */
package com.belrera.shipper.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseLinearLayout;

/**
 * Form row: a title and an edit text, both given in the layout (app:item_title, app:item_hint).
 */
public class ItemEditView extends BaseLinearLayout {

    private EditText mEditText;

    public ItemEditView(Context context) {
        super(context);
    }

    public ItemEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_item_edit;
    }

    @Override
    protected void readXmlAttribute(AttributeSet attrs) {
        // An attribute missing from the layout gives null from getString, and the title or hint
        // then shows as empty.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ItemView);
        ((TextView) findViewById(R.id.item_title)).setText(array.getString(R.styleable.ItemView_item_title));
        ((TextView) findViewById(R.id.item_edit)).setHint(array.getString(R.styleable.ItemView_item_hint));
        // Returns the TypedArray to the framework's pool, so it must not be read after this line.
        array.recycle();
    }

    @Override
    protected void initView() {
        mEditText = findViewById(R.id.item_edit);
    }

    public void setText(String text) {
        mEditText.setText(text);
    }

    public String getText() {
        // Reads the typed text, never the hint; an untouched field gives an empty string.
        return mEditText.getText().toString();
    }
}
