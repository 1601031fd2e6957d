/*
 * Holds one row's data in public String fields; IndexHolder shows amount as text, unparsed.
 */
package com.solravan.gamerepurchase.rv.bean;

/**
 * 一笔记账：moneytype 为 "1" 是收入
 */
public class IndexBean {

    public String id;
    public String category;
    public String amount;
    public String day;
    public String moneytype;
}
