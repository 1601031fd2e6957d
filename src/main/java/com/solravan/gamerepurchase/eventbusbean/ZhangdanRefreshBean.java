/*
 * EventBus message posted after a record edit, alongside IndexRefreshBean.
 */
package com.solravan.gamerepurchase.eventbusbean;

public class ZhangdanRefreshBean {

    public String msg;

    public ZhangdanRefreshBean(String msg) {
        this.msg = msg;
    }
}
