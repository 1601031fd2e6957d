/*
 * Holds, as compile-time string constants, the endpoint addresses the app calls. Almost every
 * entry is built by appending a relative path to SERVER, so changing SERVER moves all of them at
 * once. DAIKUANLIST and KAIGUAN instead name their own hosts, and MD5STRING is not an address at
 * all.
 */
package com.solravan.gamerepurchase.utils;

public class Urls {

    /**
     * Must end with a slash, because every path below is appended without a leading one; dropping
     * it would join host and path into a wrong address.
     */
    public static final String SERVER = "http://server.example/";

    public static final String CITYS = SERVER + "api/zjx/citys.html";

    public static final String HOMELIST = SERVER + "api/zjx/home.html";

    public static final String SECENDLIST = SERVER + "api/product/list.html";

    public static final String ZHIWEIDETAILS = SERVER + "api/zjx/detail.html";

    /**
     * Absolute address on a different host, so it does not follow changes to SERVER.
     */
    public static final String DAIKUANLIST = "https://shop.example/ShopV2/Product/getProductList.html";

    public static final String SWITCH = SERVER + "api/user/serverdate.html";

    public static final String SEARCHHOTS = SERVER + "api/zjx/searchhots.html";

    public static final String ALLINFO = SERVER + "api/info/edit.html";

    public static final String HOME = SERVER + "api/huajianji/home.html";

    public static final String ICONLIST = SERVER + "api/huajianji/icons.html";

    public static final String YUNDANLIST = SERVER + "api/order/list.html";

    public static final String YUNDANEDIT = SERVER + "api/order/edit.html";

    public static final String YUNDANDETAILS = SERVER + "api/order/detail.html";

    public static final String ADDYUNDAN = SERVER + "api/order/add.html";

    public static final String NEWS = SERVER + "api/news/list.html";

    /**
     * NEWSDETAILS and CLICK build the identical string, so both names reach the same endpoint.
     */
    public static final String NEWSDETAILS = SERVER + "api/product/click.html";

    public static final String CLICK = SERVER + "api/product/click.html";

    public static final String CLICKLIST = SERVER + "api/product/mylist.html";

    public static final String ADDLIST = SERVER + "api/huajianji/add.html";

    public static final String ZHANGDANLIST = SERVER + "api/huajianji/zhandan.html";

    public static final String DELETEZHANGDAN = SERVER + "api/huajianji/delete.html";

    public static final String SCLIST = SERVER + "api/zjx/sclist.html";

    public static final String DELESHOUCANG = SERVER + "api/zjx/delshoucang.html";

    public static final String SHOUCANG = SERVER + "api/zjx/shoucang.html";

    /**
     * These cun entries end without the .html suffix that most other paths carry, so a shared
     * suffix cannot be assumed when building URLs from these names.
     */
    public static final String CUNDETAILS = SERVER + "api/cun/detail";

    public static final String CUNLIST = SERVER + "api/cun/list";

    public static final String MODIFY = SERVER + "api/cun/edit";

    public static final String ADDCUNKUAN = SERVER + "api/cun/add";

    public static final String ADDITEM = SERVER + "api/cun/additem";

    public static final String COMPLATE = SERVER + "api/cun/complate";

    public static final String DETAILS = SERVER + "api/huajianji/detail.html";

    public static final String EDIT = SERVER + "api/huajianji/edit.html";

    public static final String DELETE = SERVER + "api/cun/delete";

    public static final String LOGIN = SERVER + "api/user/login.html";

    public static final String GETCODE = SERVER + "api/user/sendsms.html";

    /**
     * Another fixed host outside SERVER; it is unaffected by changes to the base address.
     */
    public static final String KAIGUAN = "http://switch.example/api/huajianji/faxian.html";

    public static final String MESSAGELIST = SERVER + "api/msg/index.html";
    public static final String CLEARMESSAGE = SERVER + "api/msg/del.html";
    public static final String REDPOINT = SERVER + "api/msg/red.html";
    public static final String SENDMSM = SERVER + "api/user/sms.html";
    /**
     * Not an address: SERVER is not prepended, and it sits here only as another shared constant.
     */
    public static final String MD5STRING = "YOUR_MD5_SALT";




}
