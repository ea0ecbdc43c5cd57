/*
 * Fetches a task list through OrderLoader for the view given to the constructor. A result with
 * code 0 goes to TaskListRs; any other code shows its message as a toast, and a failure shows the
 * error number. stop clears both the view and the loader, so callbacks that arrive later find no
 * view and do nothing.
 */
package com.belrera.shipper.release.presenter;

import com.framework_library.base.BaseLoader;
import com.belrera.shipper.manage.bean.TaskWaybillBean;
import com.belrera.shipper.release.contract.ClueChildContract;
import com.belrera.shipper.release.loader.OrderLoader;

import java.util.Map;

public class ClueChildPresenter implements ClueChildContract.Presenter {
    ClueChildContract.View mView;
    OrderLoader mLoader;

    public ClueChildPresenter(ClueChildContract.View view) {
        mView = view;
        mLoader = new OrderLoader();
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        mView = null;
        mLoader = null;
    }

    @Override
    public void queryTaskList(Map<String, String> map) {
        mLoader.getTaskList(map, new BaseLoader.Listener<TaskWaybillBean>() {
            @Override
            public void onSuccess(TaskWaybillBean result) {
                if (mView == null || result == null) return;
                if (result.code == 0) mView.TaskListRs(result);
                else mView.showToast(result.message);
            }

            @Override
            public void onFailure(int error) {
                if (mView != null) mView.showToast(String.valueOf(error));
            }
        });
    }
}
