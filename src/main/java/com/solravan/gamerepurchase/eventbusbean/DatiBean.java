/*
 * Holds one public message string, set only by its constructor.
 */
package com.solravan.gamerepurchase.eventbusbean;

public class DatiBean {

    public String msg;

    public DatiBean(String msg) {
        this.msg = msg;
    }
}
