/*
 * Shows a bottom popup with two labeled options and a cancel item. The constructor stores both
 * labels and fills the text views, then clicks route through onClick, which dismisses first and
 * then notifies the OnListener set through setOnListener.
 */
package com.belrera.shipper.common.widgets.window;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonPopupWindow;

public class SelectPhotoPopupWindow extends BaseCommonPopupWindow {

    public OnListener onListener = null;

    TextView mFirst;
    TextView mSecond;
    private final String mFirstItem;
    private final String mSecondItem;

    @Override
    protected void updateWindowAttributes(WindowManager.LayoutParams lp) {
        super.updateWindowAttributes(lp);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected void onViewCreated(View contentView) {
        // Outside touches are not handled, and the content view can take focus in touch mode.
        setOutsideTouchable(false);
        getContentView().setFocusableInTouchMode(true);
        setAnimationStyle(R.style.dialogStyle);
    }

    /**
     * mFirst and mSecond must already be bound when super(context) returns, since initViews uses
     * them right away.
     */
    public SelectPhotoPopupWindow(Context context, String mFirstItem, String mSecondItem) {
        super(context);
        this.mFirstItem = mFirstItem;
        this.mSecondItem = mSecondItem;
        initViews();
    }

    private void initViews() {
        // An empty or null first label hides that option; the second label is set as given.
        if (TextUtils.isEmpty(mFirstItem))
            mFirst.setVisibility(View.GONE);
        else {
            mFirst.setVisibility(View.VISIBLE);
            mFirst.setText(mFirstItem);
        }
        mSecond.setText(mSecondItem);
    }

    public void onClick(View view) {
        int i = view.getId();
        // A listener must be set before either option is tapped; cancel needs none.
        if (i == R.id.tv_take_picture) {
            dismiss();
            onListener.onClickFirst();
        } else if (i == R.id.tv_photo_album) {
            dismiss();
            onListener.onClickSecond();
        } else if (i == R.id.tv_cancel) {
            dismiss();
        }
    }

    @Override
    public void show() {
        showAtLocation(getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public interface OnListener {
        void onClickFirst();

        void onClickSecond();
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.pop_me_update_photos;
    }

    public void setOnListener(OnListener onListener) {
        this.onListener = onListener;
    }
}
