/*
 * Public String fields; SecendflaseHolder displays title, date and num and loads url.
 */
package com.solravan.gamerepurchase.rv.bean;

public class SecendflaseBean {

    public String id;
    public String title;
    public String url;
    public String date;
    public String num;
    public String content;
}
