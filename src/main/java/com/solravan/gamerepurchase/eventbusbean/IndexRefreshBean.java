/*
 * EventBus message that makes IndexFragment reload its record list.
 */
package com.solravan.gamerepurchase.eventbusbean;

public class IndexRefreshBean {

    public String msg;

    public IndexRefreshBean(String msg) {
        this.msg = msg;
    }
}
