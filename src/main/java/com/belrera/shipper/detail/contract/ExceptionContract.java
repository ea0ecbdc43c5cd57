/*
 * Pairs a presenter that loads one page of a task's exception reports with a view that receives
 * the items of that page.
 */
package com.belrera.shipper.detail.contract;

import com.framework_library.base.BasePresenter;
import com.framework_library.base.BaseView;
import com.belrera.shipper.detail.bean.TaskExceptionBean;

import java.util.List;

/**
 * 任务异常列表页
 */
public interface ExceptionContract {

    interface Presenter extends BasePresenter {
        void queryTaskExceptionList(int curPage, int taskId);
    }

    interface View extends BaseView<Presenter> {
        void taskExceptionListRs(List<TaskExceptionBean.DataBean.ItemsBean> list);
    }
}
