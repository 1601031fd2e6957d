/*
 * Holds one public message string, set only by its constructor.
 */
package com.solravan.gamerepurchase.eventbusbean;

public class CityEventbusBean {

    public String msg;

    public CityEventbusBean(String msg) {
        this.msg = msg;
    }
}
