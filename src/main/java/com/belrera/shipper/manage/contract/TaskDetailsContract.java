/*
 * Pairs a view, which receives a waybill's detail data and can close its page, with a presenter
 * whose calls load that data, act on a task by its id and geocode a list of place names.
 */
package com.belrera.shipper.manage.contract;

import com.framework_library.base.BasePresenter;
import com.framework_library.base.BaseView;
import com.belrera.shipper.manage.bean.TaskDetailsBean;

import java.util.List;

public interface TaskDetailsContract {

    interface View extends BaseView<Presenter> {
		void TaskDetailsRs(TaskDetailsBean.DataBean data);
		void finishPage();

    }

    interface Presenter extends BasePresenter {
		void getTaskDetails(int id);
		void cancelTask(int id);
		void removeTask(int id);
		void applyTask(int id);
		void rejectTask(int id);
		void bidConfirmTask(int id,int bid_id);

		void acceptTask(int id);
		void startTask(int id,int booking_id);

		void nodeActTask(int id,int booking_id);
		void endTask(int id,int booking_id);
		void queryLatLng(List<String> names);
		void traceTask(int id);
    }
}
