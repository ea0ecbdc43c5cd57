/*
 * Keeps one shared record of the task on the details screen: its display state, server status,
 * invoice flag, title, hint, delivery number and exception text. TaskDetailsPresenter fills it
 * after each successful detail load, readers use the getters, and destroyData resets most fields,
 * with needInvoice going to -1 rather than 0.
 */
package com.belrera.shipper.manage.helper;

import android.text.TextUtils;

public class TaskStateHelper {

	private static final String TAG = "TaskStateHelper";

	private String delivery_number;

	private String titleStr;
	private String titleHintStr;
	private String exceptionStr;
	private int state;
	private int status;
	private int needInvoice;
	private int id;

	/**
	 * Null and empty both read as an empty string here, while getExceptionStr may return null.
	 */
	public String getTitleStr() {
		return TextUtils.isEmpty(titleStr) ? "" : titleStr;
	}

	public String getTitleHintStr() {
		return TextUtils.isEmpty(titleHintStr) ? "" : titleHintStr;
	}

	/**
	 * The holder class is loaded on the first getInstance call, so the single instance is created
	 * lazily and once, with JVM class initialization covering concurrent first calls.
	 */
	private static class Holder {
		private static final TaskStateHelper mInstance = new TaskStateHelper();
	}

	public static TaskStateHelper getInstance() {
		return Holder.mInstance;
	}

	TaskStateHelper() {
	}

	public void destroyData() {
		state = 0;
		needInvoice = -1;
		titleStr = null;
		titleHintStr = null;
		id = 0;
		delivery_number = null;
		exceptionStr = null;
	}

	public String getDelivery_number() {
		return delivery_number == null ? "" : delivery_number;
	}

	public String getExceptionStr() {
		return exceptionStr;
	}

	public int getId() {
		return id;
	}

	public int getNeedInvoice() {
		return needInvoice;
	}

	public int getState() {
		return state;
	}

	public int getStatus() {
		return status;
	}

	public void setDelivery_number(String delivery_number) {
		this.delivery_number = delivery_number;
	}

	public void setExceptionStr(String exceptionStr) {
		this.exceptionStr = exceptionStr;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setNeedInvoice(int needInvoice) {
		this.needInvoice = needInvoice;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTitleHintStr(String titleHintStr) {
		this.titleHintStr = titleHintStr;
	}

	public void setTitleStr(String titleStr) {
		this.titleStr = titleStr;
	}
}
