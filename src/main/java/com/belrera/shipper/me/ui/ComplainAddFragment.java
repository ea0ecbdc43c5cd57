/*
 * Collects a complaint form and posts it with CommonLoader.addComplain. open puts the waybill
 * number into the arguments. initGlobalViews fills name and phone from AccountManager and wires
 * the two pickers and the button. choose stores the coded value of each pick in the fields type
 * and obj, and submit checks these and sends them with the texts of the fields. Nothing is loaded
 * on start, so requestDatas stays empty.
 */
package com.belrera.shipper.me.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.ItemEditView;
import com.belrera.shipper.common.widgets.ItemSelectView;
import com.belrera.shipper.common.widgets.window.MoreFuncWindow;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * A new complaint: type and object picked from lists, contact, the waybill it is about (given by
 * the opener, may be empty) and the text. Closes when the server accepts it.
 */
public class ComplainAddFragment extends BaseCommonWhiteBackFragment {

    private ItemSelectView typeView;
    private ItemSelectView objView;
    private ItemEditView nameView;
    private ItemEditView phoneView;
    private ItemEditView taskView;
    private EditText contentView;
    /**
     * Coded values taken from the values arrays. They stay null until a pick is made, and submit
     * refuses to send while either is null.
     */
    private String type;
    private String obj;

    /**
     * taskNo may be null, as ComplainListFragment passes it. The waybill field then starts empty,
     * and whatever the user types there is sent.
     */
    public static void open(Context context, String taskNo) {
        Bundle bundle = new Bundle();
        bundle.putString("task_no", taskNo);
        Navigation.navigationOpen(context, ComplainAddFragment.class, bundle);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_complain_add;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter: the fragment calls the loader directly.
        return null;
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText(R.string.medriver_complain_add);
        typeView = parent.findViewById(R.id.type_select_view);
        objView = parent.findViewById(R.id.obj_select_view);
        nameView = parent.findViewById(R.id.name_view);
        phoneView = parent.findViewById(R.id.phone_view);
        taskView = parent.findViewById(R.id.task_view);
        contentView = parent.findViewById(R.id.content_view);
        // Prefilled from the account; the user may overwrite both before sending.
        nameView.setText(AccountManager.getInstance().getName());
        phoneView.setText(AccountManager.getInstance().getMobile());
        // Without arguments the waybill field is given null.
        taskView.setText(getArguments() == null ? null : getArguments().getString("task_no"));
        // The flag tells choose which field receives the picked value: true for type, false for
        // obj.
        typeView.setOnClickListener(v -> choose(typeView, R.array.medriver_complain_type_names,
                R.array.medriver_complain_type_values, true));
        objView.setOnClickListener(v -> choose(objView, R.array.medriver_complain_obj_names,
                R.array.medriver_complain_obj_values, false));
        parent.findViewById(R.id.btn).setOnClickListener(v -> submit());
    }

    @Override
    protected void requestDatas() {
    }

    /**
     * Lists the names in a bottom sheet; the picked name is shown, its value kept for the request.
     */
    private void choose(ItemSelectView view, int namesRes, int valuesRes, boolean isType) {
        // Names and values are read by the same index, so both arrays must keep the same order and
        // length. A values array shorter than names throws when a row past its end is picked.
        String[] names = getResources().getStringArray(namesRes);
        String[] values = getResources().getStringArray(valuesRes);
        MoreFuncWindow.MoreFunc[] funcs = new MoreFuncWindow.MoreFunc[names.length];
        for (int i = 0; i < names.length; i++) {
            // Copied to a final local so each anonymous item keeps its own row index.
            final int index = i;
            funcs[i] = new MoreFuncWindow.MoreFunc() {
                @Override
                protected Bundle getItemInfos() {
                    // Only the name is handed to the sheet; the value stays in the closure.
                    Bundle bundle = new Bundle();
                    bundle.putString("name", names[index]);
                    return bundle;
                }

                @Override
                protected void doItemFunc() {
                    // For example, picking row 2 shows names[2] and stores values[2]. Picking
                    // again overwrites the earlier choice.
                    view.setText(names[index]);
                    if (isType) {
                        type = values[index];
                    } else {
                        obj = values[index];
                    }
                }
            };
        }
        MoreFuncWindow.newInstance(getContext(), funcs).show();
    }

    private void submit() {
        // The text is trimmed, so input of only spaces counts as empty.
        String content = contentView.getText().toString().trim();
        // The checks run in form order and stop at the first gap, showing one toast each time.
        if (type == null) {
            showToast("请选择投诉类型");
            return;
        }
        if (obj == null) {
            showToast("请选择投诉对象");
            return;
        }
        // Of the text fields only the phone is required; the name and waybill may be sent empty.
        if (TextUtils.isEmpty(phoneView.getText())) {
            showToast("请填写联系电话");
            return;
        }
        if (content.isEmpty()) {
            showToast("请填写投诉内容");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("obj", obj);
        // The keys use the server's names (contract_* for the contact, setting for the text), the
        // same ones FeedBackFragment sends.
        params.put("contract_name", nameView.getText());
        params.put("contract_phone", phoneView.getText());
        params.put("task_no", taskView.getText());
        params.put("setting", content);
        CommonLoader.getInstance().addComplain(params, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // The server's message is shown whatever the code. Only code 0 closes the form, so
                // a refusal leaves the input in place for another try.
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
