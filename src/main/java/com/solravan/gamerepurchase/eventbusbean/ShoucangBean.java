/*
 * Posting one makes ZjxshoucangActivity reload its favourites; msg goes unread there.
 */
package com.solravan.gamerepurchase.eventbusbean;

public class ShoucangBean {

    public String msg;

    public ShoucangBean(String msg) {
        this.msg = msg;
    }
}
