/*
 * Shows a yearly ledger by loading totals and per-month rows for the selected year from the
 * backend and listing them. On lazy view creation it binds the views, builds a year-only picker
 * and fetches the current year. Picking a year or receiving a ZhangdanRefreshBean event fetches
 * again. The shared field year is set by timeDialog and by the picker callback and read by
 * getZhangdanlist, so timeDialog has to run before the first fetch. Each successful response
 * installs a fresh adapter on the RecyclerView.
 */
package com.solravan.gamerepurchase.fragment.huajianji;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.solravan.gamerepurchase.DXEApplication;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.eventbusbean.ZhangdanRefreshBean;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.adapter.ZhangdanAdapter;
import com.solravan.gamerepurchase.rv.bean.ZhangdanBean;
import com.solravan.gamerepurchase.shizhefei.fragment.LazyFragment;
import com.solravan.gamerepurchase.utils.ShareDataUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhangdanFragment extends LazyFragment {
    private RelativeLayout rlTime;
    private TimePickerView pvCustomTime;
    private TextView time, money, tvShouru, tvZhichu;
    private RecyclerView ry;
    /**
     * Year string sent as the y request parameter. It is always produced by Calendar.YEAR or the
     * yyyy pattern, and it starts as the current year.
     */
    private String year;
    /**
     * Swapped for a new list on each fetch rather than cleared, so an adapter built from an
     * earlier response keeps the list it was given.
     */
    private List<ZhangdanBean> list = new ArrayList<>();

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_zhangdan);
        // Registration lets messageEventBus receive ZhangdanRefreshBean posts. It happens on each
        // lazy view creation.
        EventBus.getDefault().register(this);
        rlTime = (RelativeLayout) findViewById(R.id.rlTime);
        time = (TextView) findViewById(R.id.time);
        money = (TextView) findViewById(R.id.money);
        tvShouru = (TextView) findViewById(R.id.tvShouru);
        tvZhichu = (TextView) findViewById(R.id.tvZhichu);
        ry = (RecyclerView) findViewById(R.id.ry);
        // Must come before the click listeners fire and before getZhangdanlist, because it creates
        // pvCustomTime and sets year.
        timeDialog();
        // The year label and its surrounding row both open the same picker.
        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pvCustomTime.show();
            }
        });
        rlTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pvCustomTime.show();
            }
        });
        // First load, for the current year set by timeDialog.
        getZhangdanlist();
    }

    private void timeDialog() {
        Calendar selectedDate = Calendar.getInstance();
        time.setText(selectedDate.get(Calendar.YEAR) + "年");
        year = selectedDate.get(Calendar.YEAR) + "";
        Calendar startDate = Calendar.getInstance();
        // Calendar months are 0-based, so the 1 and 2 passed here mean the second and third
        // months. Only the year part of this range matters to a year-only picker.
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        // year-only picker with a custom layout
        pvCustomTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                time.setText(getYear(date) + "年");
                year = getYear(date);
                getZhangdanlist();
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        ImageView ivCancel = v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData delivers the wheel's current value to onTimeSelect
                                // before the picker closes. The cancel icon only dismisses, so
                                // year and the list stay unchanged.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, false, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xFF3BAF93)
                .build();
    }

    /**
     * The yyyy pattern gives the four-digit year, using the default locale.
     */
    private String getYear(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        return format.format(date);
    }

    private void getZhangdanlist() {
        // A new list on every call keeps repeated fetches from piling up rows from earlier years.
        list = new ArrayList<>();
        Map<String, Object> params = new HashMap<>();
        // Parameters go through the application's put helper, and the whole map is passed through
        // encryptionParm before sending. The user id falls back to an empty string when nothing is
        // stored.
        DXEApplication.mInstance().put(params, "hjjuid", ShareDataUtils.getString(getActivity(), "hjjuid", ""));
        DXEApplication.mInstance().put(params, "y", year);
        OkGo.<String>post("http://backend.example/api/huajianji/zhandan.html")
                .params(DXEApplication.mInstance().encryptionParm(params))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // The data field holds a nested JSON object that is parsed a second
                            // time. Any missing key throws a JSONException, and the text views
                            // already set keep their new values.
                            String data = jsonObject.getString("data");
                            JSONObject datas = new JSONObject(data);
                            money.setText(datas.getString("totalcha"));
                            tvShouru.setText(datas.getString("totalshouru"));
                            tvZhichu.setText(datas.getString("totalzhuchu"));
                            String arr = datas.getString("monthItems");
                            JSONArray array = new JSONArray(arr);
                            // Each element of monthItems becomes one ZhangdanBean. Every field is
                            // read with getString, so none of them is null.
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject zhangdan = (JSONObject) array.get(i);
                                ZhangdanBean zhangdanBean = new ZhangdanBean();
                                zhangdanBean.current = zhangdan.getString("current");
                                zhangdanBean.cha = zhangdan.getString("cha");
                                zhangdanBean.shouru = zhangdan.getString("shouru");
                                zhangdanBean.title = zhangdan.getString("title");
                                zhangdanBean.zhuchu = zhangdan.getString("zhuchu");
                                list.add(zhangdanBean);
                            }
                            // the current month is also shown at the top
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).current.equals("1")) {
                                    list.add(0, list.get(i));
                                    break;
                                }
                            }
                            // A new adapter and layout manager are built for every response
                            // instead of notifying an existing adapter.
                            ZhangdanAdapter zhangdanAdapter = new ZhangdanAdapter(getContext(), list, new RvListener() {

                                @Override
                                public void onItemClick(int id, int position) {

                                }
                            });
                            ry.setLayoutManager(new LinearLayoutManager(getContext()));
                            ry.setAdapter(zhangdanAdapter);
                        } catch (JSONException e) {
                            // On a parse failure only the stack trace is printed. The RecyclerView
                            // keeps the adapter from the last successful response.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Runs on the main thread because it ends in view updates. It refetches for whatever year is
     * currently selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(ZhangdanRefreshBean event) {
        getZhangdanlist();
    }
}
