/*
 * Public String fields; ZhangdanHolder displays all but current, passing each unchanged.
 */
package com.solravan.gamerepurchase.rv.bean;

/**
 * 一个月的账单：收入、支出、结余，current 为 "1" 表示当月
 */
public class ZhangdanBean {

    public String title;
    public String shouru;
    public String zhuchu;
    public String cha;
    public String current;
}
