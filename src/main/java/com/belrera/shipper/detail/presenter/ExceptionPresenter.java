/*
 * Presenter for a task's exception list: queryTaskExceptionList asks DetailLoader for one page,
 * then either forwards the items to the view or shows the server message as a toast. stop() clears
 * both references, so the mView null check drops any response that arrives afterward.
 */
package com.belrera.shipper.detail.presenter;

import com.framework_library.base.BaseLoader;
import com.belrera.shipper.detail.bean.TaskExceptionBean;
import com.belrera.shipper.detail.contract.ExceptionContract;
import com.belrera.shipper.detail.loader.DetailLoader;

public class ExceptionPresenter implements ExceptionContract.Presenter{

    private DetailLoader mLoader;
    private ExceptionContract.View mView;

    public ExceptionPresenter(ExceptionContract.View view) {
        mView = view;
        mLoader = new DetailLoader();
    }

    @Override
    public void queryTaskExceptionList(int curPage, int taskId) {
        mLoader.getExceptionList(curPage, taskId, new BaseLoader.Listener<TaskExceptionBean>() {
            @Override
            public void onSuccess(TaskExceptionBean bean) {
                if(mView != null){
                    if(bean.code == 0){
                        // An empty page is not forwarded at all, so the view keeps what it already
                        // shows and gets no call, for example, for a page past the end.
                        if(!bean.data.items.isEmpty()){
                            mView.taskExceptionListRs(bean.data.items);
                        }
                    }
                    else {
                        mView.showToast(bean.message);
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
