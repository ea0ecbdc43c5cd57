/*
 * A dialog with a search field and a list. Each edit of the trimmed text queries the bank search
 * URL through CommonLoader, and replies that still match the field fill the list. mItems and the
 * adapter are kept in step, so a row's position indexes the bank behind it. Builder gathers the
 * title and listener, and its show() builds and displays the dialog in one step.
 */
package com.belrera.shipper.common.dailog;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.belrera.shipper.common.base.BaseCommonDialog;
import com.belrera.shipper.common.bean.BankInfoBean;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.loader.CommonLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Searches the banks by the typed name and lists them; a tap hands the bank to the listener and
 * closes the dialog.
 */
public class SearchSelectDialog extends BaseCommonDialog {
    private final Builder mBuilder;
    /**
     * Runs parallel to mAdapter: entry i here is the bank whose name is row i.
     */
    private final List<BankInfoBean.DataBean.ItemsBean> mItems = new ArrayList<>();
    private final ArrayAdapter<String> mAdapter;
    private final EditText mSearchEdit;

    private SearchSelectDialog(Context context, Builder builder) {
        super(context);
        mBuilder = builder;
        View view = getContentView();
        ((TextView) view.findViewById(R.id.title_text)).setText(builder.mTitle);
        mSearchEdit = view.findViewById(R.id.search_edit);
        ListView listView = view.findViewById(R.id.list_view);
        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, itemView, position, id) -> {
            // A tap with no listener set on the Builder throws here, before the dialog closes.
            mBuilder.mListener.onSelected(mItems.get(position));
            dismiss();
        });
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so spaces alone count as empty and "abc " searches as "abc".
                search(s.toString().trim());
            }
        });
    }

    private void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            // Empty text clears the list at once and sends no request.
            showItems(new ArrayList<>());
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        CommonLoader.getInstance().getValues(ConstantUrl.SEARCH_BANK_INFO(), params, new BaseLoader.Listener<BankInfoBean>() {
            @Override
            public void onSuccess(BankInfoBean result) {
                // Only the answer to the text still typed is shown.
                if (keyword.equals(mSearchEdit.getText().toString().trim()) && result.data != null && result.data.items != null) {
                    // Example: typing "a" then "ab" sends two requests; if the reply for "a" lands
                    // last, the field reads "ab" and that reply is dropped.
                    showItems(result.data.items);
                }
            }

            @Override
            public void onFailure(int errorCode) {
            }
        }, BankInfoBean.class);
    }

    private void showItems(List<BankInfoBean.DataBean.ItemsBean> items) {
        // Both lists are cleared and refilled together so positions stay aligned; each adapter add
        // notifies the ListView.
        mItems.clear();
        mItems.addAll(items);
        mAdapter.clear();
        for (BankInfoBean.DataBean.ItemsBean item : items) {
            mAdapter.add(item.name);
        }
    }

    /**
     * Sizes the dialog to the given parts of the screen's width and height.
     */
    public void setDialogWindowAttr(double widthRatio, double heightRatio, Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Example: widthRatio 0.8 on a 1080-pixel-wide screen gives 864 pixels, and 0.5 of 1921
        // gives 960 after the cast drops the fraction.
        getWindow().setLayout((int) (metrics.widthPixels * widthRatio), (int) (metrics.heightPixels * heightRatio));
    }

    @Override
    public int getLayoutResourceId() {
        // The layout must contain title_text, search_edit and list_view, which the constructor
        // looks up.
        return R.layout.dialog_search_select;
    }

    /**
     * Setters return the Builder so calls chain; the title and listener stay null if never set.
     */
    public static class Builder {
        private final Context mContext;
        private String mTitle;
        private OnSelectedListiner mListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setSelectedListiner(OnSelectedListiner listener) {
            mListener = listener;
            return this;
        }

        public SearchSelectDialog show() {
            // The Builder itself is handed over, so a listener set on it after show still reaches
            // the dialog, which reads it at tap time.
            SearchSelectDialog dialog = new SearchSelectDialog(mContext, this);
            dialog.show();
            return dialog;
        }

        public interface OnSelectedListiner {
            void onSelected(BankInfoBean.DataBean.ItemsBean itemsBean);
        }
    }
}
