/*
 * Pairs a presenter that queries tasks with a caller-built parameter map against a view that
 * receives the whole TaskWaybillBean reply through TaskListRs.
 */
package com.belrera.shipper.release.contract;

import com.framework_library.base.BasePresenter;
import com.framework_library.base.BaseView;
import com.belrera.shipper.manage.bean.TaskWaybillBean;

import java.util.Map;

/**
 * 任务列表：按调用方给的查询参数取一页任务
 */
public interface ClueChildContract {

    interface Presenter extends BasePresenter {
        void queryTaskList(Map<String, String> map);
    }

    interface View extends BaseView<Presenter> {
        void TaskListRs(TaskWaybillBean bean);
    }
}
