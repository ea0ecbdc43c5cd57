/*
 * Reply to creating a task: code and message, and data as a list shaped like waybill list items.
 */
package com.belrera.shipper.release.bean;

import com.bean.Entity;
import com.belrera.shipper.manage.bean.TaskWaybillBean;

import java.io.Serializable;
import java.util.List;

/**
 * 创建（或修改）任务的应答：data 为创建的任务，与运单列表的条目同形
 */
public class CreateTaskBean extends Entity implements Serializable {
    public int code;
    public String message;
    public List<TaskWaybillBean.DataBean.ItemsBean> data;
}
