/*
 * Lists job positions for a city from the backend, ordered by the selected tab, and shows an
 * empty-state layout when nothing usable comes back. The fields city and tab hold the current
 * query. The three sort tabs change tab and refetch, while a CityEventbusBean event changes city
 * and refetches with the tab already chosen. Each non-empty response replaces list and installs a
 * new adapter. Its row clicks open ZhiweidetailsActivity with the row id and the city used for
 * that request. The tuijian, bendi and quanguo labels only change colour and start no request.
 */
package com.solravan.gamerepurchase.fragment.zhijiaxin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.activity.zhijiaxin.RemencityActivity;
import com.solravan.gamerepurchase.activity.zhijiaxin.ZhiweidetailsActivity;
import com.solravan.gamerepurchase.activity.zhijiaxin.ZjxsearchActivity;
import com.solravan.gamerepurchase.eventbusbean.CityEventbusBean;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.adapter.ZhiweilistAdapter;
import com.solravan.gamerepurchase.rv.bean.ZhiweiBean;
import com.solravan.gamerepurchase.shizhefei.fragment.LazyFragment;
import com.solravan.gamerepurchase.utils.BaseUtils;
import com.solravan.gamerepurchase.utils.ShareDataUtils;
import com.solravan.gamerepurchase.utils.dialog.WuyouDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhiweilistFragment extends LazyFragment {
    private TextView tuijian, bendi, quanguo, zonghe, pingjun, xuqiu, tvCity, searchtx;
    private RecyclerView rv;
    private LinearLayout ll;
    private ImageView search;
    private View viewZonghe, viewPingjun, viewXuqiu;
    /**
     * Replaced on each response. The row click listener reads this field at click time, so it
     * resolves positions against the list installed alongside the current adapter.
     */
    private List<ZhiweiBean> list = new ArrayList<>();
    /**
     * Sent as the city parameter and passed to search and details. Within the shown code it
     * changes only in messageEventBus.
     */
    public String city = "南京";//接口参数城市
    public String tab = "zonghe";//综合zonghe 均薪xinzi 需求xuqiu

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.zjx_fg_list);
        // Registration lets messageEventBus receive city changes posted while this view exists.
        EventBus.getDefault().register(this);
        tuijian = (TextView) findViewById(R.id.tuijian);
        bendi = (TextView) findViewById(R.id.bendi);
        quanguo = (TextView) findViewById(R.id.quanguo);
        zonghe = (TextView) findViewById(R.id.zonghe);
        pingjun = (TextView) findViewById(R.id.pingjun);
        xuqiu = (TextView) findViewById(R.id.xuqiu);
        rv = (RecyclerView) findViewById(R.id.rv);
        ll = (LinearLayout) findViewById(R.id.ll);
        tvCity = (TextView) findViewById(R.id.city);
        search = (ImageView) findViewById(R.id.search);
        searchtx = (TextView) findViewById(R.id.searchtx);
        viewZonghe = findViewById(R.id.viewZonghe);
        viewPingjun = findViewById(R.id.viewPingjun);
        viewXuqiu = findViewById(R.id.viewXuqiu);
        // Each of these three handlers gives the tapped label colorPrimary and the other two
        // color_333333. They change no field and send no request.
        tuijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tuijian.setTextColor(getResources().getColor(R.color.colorPrimary));
                bendi.setTextColor(getResources().getColor(R.color.color_333333));
                quanguo.setTextColor(getResources().getColor(R.color.color_333333));
            }
        });
        bendi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tuijian.setTextColor(getResources().getColor(R.color.color_333333));
                bendi.setTextColor(getResources().getColor(R.color.colorPrimary));
                quanguo.setTextColor(getResources().getColor(R.color.color_333333));
            }
        });
        quanguo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tuijian.setTextColor(getResources().getColor(R.color.color_333333));
                bendi.setTextColor(getResources().getColor(R.color.color_333333));
                quanguo.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        });

        // Each sort tab highlights itself, greys the other two with color_999999, stores its tab
        // value, refetches, and shows only its own indicator. INVISIBLE rather than GONE keeps
        // each indicator's space in the layout.
        zonghe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zonghe.setTextColor(getResources().getColor(R.color.colorPrimary));
                pingjun.setTextColor(getResources().getColor(R.color.color_999999));
                xuqiu.setTextColor(getResources().getColor(R.color.color_999999));
                tab = "zonghe";
                // The request is asynchronous, so updating the indicators after starting it does
                // not delay the visual change.
                getList(city, tab);
                viewZonghe.setVisibility(View.VISIBLE);
                viewPingjun.setVisibility(View.INVISIBLE);
                viewXuqiu.setVisibility(View.INVISIBLE);
            }
        });
        pingjun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zonghe.setTextColor(getResources().getColor(R.color.color_999999));
                pingjun.setTextColor(getResources().getColor(R.color.colorPrimary));
                xuqiu.setTextColor(getResources().getColor(R.color.color_999999));
                tab = "xinzi";
                getList(city, tab);
                viewZonghe.setVisibility(View.INVISIBLE);
                viewPingjun.setVisibility(View.VISIBLE);
                viewXuqiu.setVisibility(View.INVISIBLE);
            }
        });
        xuqiu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zonghe.setTextColor(getResources().getColor(R.color.color_999999));
                pingjun.setTextColor(getResources().getColor(R.color.color_999999));
                xuqiu.setTextColor(getResources().getColor(R.color.colorPrimary));
                tab = "xuqiu";
                getList(city, tab);
                viewZonghe.setVisibility(View.INVISIBLE);
                viewPingjun.setVisibility(View.INVISIBLE);
                viewXuqiu.setVisibility(View.VISIBLE);
            }
        });
        // Only opens the city list. The fragment's city changes only when a CityEventbusBean
        // reaches messageEventBus.
        tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), RemencityActivity.class);
                startActivity(intent);
            }
        });
        // The icon and the text both open search scoped to the current city.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ZjxsearchActivity.class);
                intent.putExtra("city", city);
                startActivity(intent);

            }
        });
        searchtx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ZjxsearchActivity.class);
                intent.putExtra("city", city);
                startActivity(intent);

            }
        });
        // First load, using the default city and the zonghe tab.
        getList(city, tab);
        // the dialog is shown only once
        if (ShareDataUtils.getString(getActivity(), "wuyoudialog", "").equals("")) {
            WuyouDialog wuyouDialog = new WuyouDialog(getActivity());
            wuyouDialog.show();
            ShareDataUtils.setString(getActivity(), "wuyoudialog", "1");
        }

    }

    /**
     * Takes city and tab as arguments instead of reading the fields. This lets the click listener
     * capture cityParam, the city this request was made for, even if the field changes later.
     */
    private void getList(String cityParam, String tabParam) {
        // Each request carries a fresh millisecond timestamp. The sign is the MD5 of that
        // timestamp joined to a fixed suffix. The parameter name timestemp is sent spelled exactly
        // as written.
        String timestamp = String.valueOf(System.currentTimeMillis());
        OkGo.<String>post("http://backend.example/api/zjx/home.html")
                .params("timestemp", timestamp)//获取时间戳
                .params("sign", BaseUtils.getMD5(timestamp + "SIGN_SALT_PLACEHOLDER"))//签名
                .params("city", cityParam)
                .params("tab", tabParam)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // The data field holds a JSON array encoded as a string, so it is
                            // parsed a second time.
                            String data = jsonObject.getString("data");
                            JSONArray array = new JSONArray(data);
                            // A non-empty array hides the ll empty layout and shows the
                            // RecyclerView. An empty array does the reverse.
                            if (array.length() > 0) {
                                list = new ArrayList<>();
                                ll.setVisibility(View.GONE);
                                rv.setVisibility(View.VISIBLE);
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject zhiwei = (JSONObject) array.get(i);
                                    ZhiweiBean zhiweiBean = new ZhiweiBean();
                                    zhiweiBean.id = zhiwei.getString("id");
                                    zhiweiBean.title = zhiwei.getString("title");
                                    // Server keys map onto differently named bean fields: xingzi
                                    // to money, xuqiu to num, and line1 to line3 to text1 to
                                    // text3. A single missing key sends the whole response to the
                                    // catch block.
                                    zhiweiBean.money = zhiwei.getString("xingzi");
                                    zhiweiBean.num = zhiwei.getString("xuqiu");
                                    zhiweiBean.text1 = zhiwei.getString("line1");
                                    zhiweiBean.text2 = zhiwei.getString("line2");
                                    zhiweiBean.text3 = zhiwei.getString("line3");
                                    list.add(zhiweiBean);
                                }

                                ZhiweilistAdapter zhiweilistAdapter = new ZhiweilistAdapter(getContext(), list, new RvListener() {

                                    @Override
                                    public void onItemClick(int id, int position) {
                                        Intent intent = new Intent();
                                        intent.setClass(getActivity(), ZhiweidetailsActivity.class);
                                        // Uses the request's city argument, not the field, so
                                        // details match the list the user is looking at.
                                        intent.putExtra("city", cityParam);
                                        intent.putExtra("id", list.get(position).id);
                                        startActivity(intent);
                                    }
                                });
                                rv.setLayoutManager(new LinearLayoutManager(getContext()));
                                rv.setAdapter(zhiweilistAdapter);
                            } else {
                                // With no results the list is emptied, but the old adapter stays
                                // attached to the hidden RecyclerView.
                                list = new ArrayList<>();
                                ll.setVisibility(View.VISIBLE);
                                rv.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            // A malformed response is treated the same as an empty one: the
                            // empty-state layout is shown.
                            list = new ArrayList<>();
                            ll.setVisibility(View.VISIBLE);
                            rv.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Keeps the current tab, updates both the stored city and its label, then refetches on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(CityEventbusBean event) {
        city = event.msg;
        tvCity.setText(city);
        getList(city, tab);
    }
}
