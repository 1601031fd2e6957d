/*
 * Holds one public message string, set only by its constructor.
 */
package com.solravan.gamerepurchase.eventbusbean;

public class SelectpositionEventBean {

    public String msg;

    public SelectpositionEventBean(String msg) {
        this.msg = msg;
    }
}
