/*
 * Pairs a presenter that loads a task's receipt pictures by task id with a view that receives them
 * as a list of strings.
 */
package com.belrera.shipper.detail.contract;

import com.framework_library.base.BasePresenter;
import com.framework_library.base.BaseView;

import java.util.List;

/**
 * 任务回执单页：回执图片地址列表
 */
public interface ReceiptContract {

    interface Presenter extends BasePresenter {
        void queryTaskReceiptList(int taskId);
    }

    interface View extends BaseView<Presenter> {
        void taskReceiptListRs(List<String> picList);
    }
}
