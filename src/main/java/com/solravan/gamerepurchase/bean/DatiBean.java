/*
 * One question: its title, its option texts, and a parallel listColor where "1" marks the chosen
 * option.
 */
package com.solravan.gamerepurchase.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一道题：题目、选项，listColor 里 "1" 为选中的选项
 */
public class DatiBean {

    public String title;
    public List<String> list = new ArrayList<>();
    public List<String> listColor = new ArrayList<>();
}
