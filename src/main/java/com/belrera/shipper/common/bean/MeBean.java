package com.belrera.shipper.common.bean;

import com.bean.Entity;

import java.io.Serializable;

/**
 * 任务列表里附带的当前账号信息
 */
public class MeBean extends Entity implements Serializable {
}
