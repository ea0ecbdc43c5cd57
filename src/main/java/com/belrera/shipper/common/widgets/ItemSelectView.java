/*
 * Builds a form row from the view_item_select layout, whose value is shown in a text view rather
 * than typed. readXmlAttribute copies the item_title and item_hint attributes onto the title and
 * onto the value view's hint. initView keeps the value view for setText and getText, and the hint
 * shows while no value is set.
 */
package com.belrera.shipper.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseLinearLayout;

/**
 * Form row whose value is picked on a click: a title, the value (or the hint) and an arrow, the
 * title and hint given in the layout (app:item_title, app:item_hint).
 */
public class ItemSelectView extends BaseLinearLayout {

    private TextView mContentView;

    public ItemSelectView(Context context) {
        super(context);
    }

    public ItemSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_item_select;
    }

    @Override
    protected void readXmlAttribute(AttributeSet attrs) {
        // Both rows read the same ItemView styleable, so one pair of attributes serves the edit
        // row and the select row.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ItemView);
        ((TextView) findViewById(R.id.item_title)).setText(array.getString(R.styleable.ItemView_item_title));
        ((TextView) findViewById(R.id.item_content)).setHint(array.getString(R.styleable.ItemView_item_hint));
        // The TypedArray goes back to the framework's pool and must not be read after this.
        array.recycle();
    }

    @Override
    protected void initView() {
        mContentView = findViewById(R.id.item_content);
    }

    public void setText(String text) {
        mContentView.setText(text);
    }

    public String getText() {
        // Returns the value text, not the hint: before any setText it is an empty string even
        // though the hint is on screen.
        return mContentView.getText().toString();
    }
}
