/*
 * Presenter that loads a task's receipt image entries and hands them to the view as a list of
 * strings. The response is read as raw JSON: code 0 means success and data holds the array; any
 * other code has its message shown as a toast. After stop() the view reference is null, and late
 * responses are ignored.
 */
package com.belrera.shipper.detail.presenter;

import com.framework_library.base.BaseLoader;
import com.belrera.shipper.detail.contract.ReceiptContract;
import com.belrera.shipper.detail.loader.DetailLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReceiptPresenter implements ReceiptContract.Presenter{

    private ReceiptContract.View mView;
    private DetailLoader mLoader;

    public ReceiptPresenter(ReceiptContract.View view) {
        mView = view;
        mLoader = new DetailLoader();
    }


    @Override
    public void queryTaskReceiptList(int taskId) {
        // The task id is sent as the loader's id parameter.
        mLoader.getReceiptList(taskId, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                if(mView != null && object != null){
                    if(object.optInt("code") == 0) {
                        List<String> list = new ArrayList<>();
                        JSONArray array = object.optJSONArray("data");
                        if(array != null && array.length() > 0) {
                            for(int i = 0; i < array.length(); i++) {
                                String s = array.optString(i);
                                // "".endsWith(s) is true only when s is empty, so this keeps every
                                // non-empty entry; for example, ["a.jpg","","b.jpg"] yields
                                // ["a.jpg","b.jpg"].
                                if(s != null && !"".endsWith(s)){
                                    list.add(s);
                                }
                            }
                        }
                        // Called on success even when data is missing or empty, in which case the
                        // view receives an empty list.
                        mView.taskReceiptListRs(list);
                    }
                    else {
                        mView.showToast(object.optString("message"));
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if(mView != null){
                    mView.showToast("");
                }
            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        mLoader = null;
        mView = null;
    }
}
