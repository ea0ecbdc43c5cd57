/*
 * A bottom dialog fragment for entering a price. newInstance stores the starting price and title
 * in the arguments, and onCreateDialog reads them back, inflates dialog_set_price, binds its views
 * and fills them in. The OK and cancel buttons both hide the keyboard and dismiss. OK also passes
 * the typed text to the listener from setOnConfirmListener, so that listener must be set before OK
 * is tapped.
 */
package com.belrera.shipper.common.dailog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.common_client.R;
import com.framework_library.base.BaseActivity;
import com.belrera.shipper.UIUtils;

public class SetPriceDialog extends BaseBottomDialogFragment {

    private static final String EXTRA_PRICE_VALUE="priceValue";
    private static final String EXTRA_TITLE="title";
    EditText mPriceEdit;
    TextView mUnitText;
    TextView mTitleTV;
    private BaseActivity mActivity;
    private SetPriceDialog.OnConfirmListener mOnConfirmListener;


    public static SetPriceDialog newInstance(String priceValue,String title) {
        SetPriceDialog fragment = new SetPriceDialog();
        Bundle args = new Bundle();
        // Null values are left out of the bundle, so getString later returns null and the matching
        // setText shows empty text.
        if (priceValue != null) {
            args.putString(EXTRA_PRICE_VALUE, priceValue);
        }
        if (title != null) {
            args.putString(EXTRA_TITLE, title);
        }
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The host context must be a BaseActivity or this cast throws.
        mActivity = (BaseActivity) getContext();
        String priceValue = getArguments().getString(EXTRA_PRICE_VALUE);
        String title = getArguments().getString(EXTRA_TITLE);
        Dialog bottomDialog = super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_set_price, null);
        bottomDialog.setContentView(view);
        // Binding has to come before the field uses below, because mPriceEdit and mTitleTV stay
        // null until the view binding fills them.
        ButterKnife.bind(this, view);
        mPriceEdit.requestFocus();
        mPriceEdit.setText(priceValue);
        mTitleTV.setText(title);
        return bottomDialog;
    }

    private String getPriceValue() {
        return mPriceEdit.getText().toString();
    }

    public void onOkClicked() {
        String priceValue=getPriceValue();
        // The listener gets the raw text, which may be empty; nothing here parses or checks it.
        this.mOnConfirmListener.onConfirm(priceValue);
        UIUtils.hideSoftKeyboard(this.getContext(), this.mPriceEdit);
        dismiss();
    }

    public void onCancelClicked() {
        UIUtils.hideSoftKeyboard(this.getContext(), this.mPriceEdit);
        dismiss();
    }

    /**
     * The dialog built in super.onCreateDialog takes this resize variant of the bottom theme.
     */
    @Override
    public int getTheme() {
        return R.style.theme_dialog_bottom_resize;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        mOnConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener{
        void onConfirm(String price);
    }
}
