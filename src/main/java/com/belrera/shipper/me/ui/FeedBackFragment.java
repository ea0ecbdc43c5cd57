/*
 * Sends user feedback with the same CommonLoader.addComplain call as ComplainAddFragment, but with
 * the type and object fixed by constants instead of picked. The form holds only the phone and the
 * text, and the contact name is read from AccountManager when sending.
 */
package com.belrera.shipper.me.ui;

import android.text.TextUtils;
import android.widget.EditText;

import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.ItemEditView;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Problem report to the platform: the text and a contact phone, sent as a complaint of the
 * feedback type about the platform. Closes when the server accepts it.
 */
public class FeedBackFragment extends BaseCommonWhiteBackFragment {

    /**
     * 问题反馈 among the complaint types; the object is the platform
     */
    private static final String TYPE_FEEDBACK = "5";
    /**
     * Sent as obj with every feedback.
     */
    private static final String OBJ_PLATFORM = "1";

    private ItemEditView phoneView;
    private EditText contentView;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_feed_back;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText(R.string.medriver_feedback_title);
        phoneView = parent.findViewById(R.id.phone_view);
        contentView = parent.findViewById(R.id.content_view);
        // Prefilled with the account's mobile; the user may change it.
        phoneView.setText(AccountManager.getInstance().getMobile());
        parent.findViewById(R.id.btn).setOnClickListener(v -> submit());
    }

    @Override
    protected void requestDatas() {
    }

    private void submit() {
        // Trimmed, so text of only whitespace is refused.
        String content = contentView.getText().toString().trim();
        // The text is checked before the phone, so an empty form first asks for the description.
        if (content.isEmpty()) {
            showToast("请填写问题描述");
            return;
        }
        if (TextUtils.isEmpty(phoneView.getText())) {
            showToast("请填写联系电话");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("type", TYPE_FEEDBACK);
        params.put("obj", OBJ_PLATFORM);
        // No task_no is sent, unlike in ComplainAddFragment.
        params.put("contract_name", AccountManager.getInstance().getName());
        params.put("contract_phone", phoneView.getText());
        params.put("setting", content);
        CommonLoader.getInstance().addComplain(params, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // The message shows in either case. Only code 0 closes the screen, and a failed
                // request leaves it open without a toast.
                showToast(data.optString("message"));
                if (data.optInt("code") == 0) {
                    finish();
                }
            }

            @Override
            public void onFailure(int errorCode) {
            }
        });
    }
}
