package com.belrera.shipper.detail.event;

/**
 * 选择页已选定，宿主页随之关闭
 */
public class SelectFinish {
}
