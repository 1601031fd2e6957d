/*
 * Plain data holder whose public string fields ZhiweilistHolder partly reads to fill one row.
 */
package com.solravan.gamerepurchase.rv.bean;

public class ZhiweiBean {

    public String id;
    public String title;
    public String num;
    public String money;
    public String city;
    public String text1;
    public String text2;
    public String text3;
    public String deleteid;


}
