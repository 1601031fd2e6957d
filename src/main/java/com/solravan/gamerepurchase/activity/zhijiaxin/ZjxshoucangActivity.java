/*
 * Shows the current user's saved job positions in a list. initView subscribes to EventBus and
 * sends the favourites request. The response's data array becomes ZhiweiBean rows, which fill a
 * new ShoucanglistAdapter. The ll placeholder is shown instead when the array is empty or the JSON
 * cannot be parsed. Any posted ShoucangBean runs the same request again through messageEventBus,
 * rebuilding list and adapter, and the subscription lasts from initView until onDestroy.
 */
package com.solravan.gamerepurchase.activity.zhijiaxin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solravan.gamerepurchase.BaseActivity;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.eventbusbean.ShoucangBean;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.adapter.ShoucanglistAdapter;
import com.solravan.gamerepurchase.rv.bean.ZhiweiBean;
import com.solravan.gamerepurchase.utils.BaseUtils;
import com.solravan.gamerepurchase.utils.ShareDataUtils;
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

/**
 * 收藏的职位列表
 */
public class ZjxshoucangActivity extends BaseActivity {


    /**
     * Holds the favourite rows; it is made visible only when the latest response had at least one
     * entry.
     */
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Placeholder shown in place of rv when the response is empty or cannot be parsed.
     */
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Replaced by a new list on every response; the click listeners read this field at click time
     * to map a row position to its bean, so it has to match what the current adapter shows.
     */
    private List<ZhiweiBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.zjx_activity_shoucang;
    }

    /**
     * Sets the header, subscribes to EventBus and starts the first load; the rows only appear
     * later, in onSuccess, so until then rv and ll keep the visibility the layout gives them.
     */
    @Override
    protected void initView() {
        super.initView();
        setHeaderTitle("我的收藏");
        // Paired with the unregister in onDestroy; without this registration messageEventBus would
        // never receive ShoucangBean posts.
        EventBus.getDefault().register(this);

        // The same millisecond string is sent as timestemp and used inside the sign input, so the
        // sign is computed from exactly the value that is sent.
        String timestamp= String.valueOf(System.currentTimeMillis());
        // Sends timestemp, a sign equal to the MD5 of that timestamp followed by a fixed suffix,
        // and the user id stored under fqyuid, which is an empty string if nothing is stored; the
        // request is tagged with this activity.
        OkGo.<String>post("http://api.example/api/zjx/sclist.html")//
                .params("timestemp", timestamp)
                .params("sign", BaseUtils.getMD5(timestamp + "YOUR_SIGN_SALT"))
                .params("userid", ShareDataUtils.getString(ZjxshoucangActivity.this,"fqyuid",""))
                .tag(ZjxshoucangActivity.this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // Reading data with getString and re-parsing it with JSONArray accepts
                            // either a nested array or array text, since Android's getString
                            // returns any non-null value as text; a missing or non-array data
                            // field ends in the catch.
                            String data = jsonObject.getString("data");
                            JSONArray jsonArray = new JSONArray(data);




                            // An empty array takes the else branch: list is cleared, ll is shown
                            // and rv is hidden.
                            if (jsonArray.length() > 0) {
                                list = new ArrayList<>();
                                // Visibility flips before the rows are parsed; if a later entry
                                // fails to parse, the catch flips it back to the placeholder.
                                ll.setVisibility(View.GONE);
                                rv.setVisibility(View.VISIBLE);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ZhiweiBean zhiweiBean = new ZhiweiBean();
                                JSONObject jsonobject = (JSONObject) jsonArray.get(i);
                                zhiweiBean.city = jsonobject.getString("city");
                              // deleteid takes the favourite record's own id, while id below takes
                              // the nested position's id, so the two come from different objects.
                              zhiweiBean.deleteid=jsonobject.getString("id");



                                String   zhiwei=jsonobject.getString("zhiwei");

                                // Each entry's zhiwei holds a position object whose title, xingzi,
                                // xuqiu and line1 to line3 go into title, money, num and text1 to
                                // text3; a single missing key aborts the whole list through the
                                // catch.
                                JSONObject jsonobjectzhiwei=new JSONObject(zhiwei);
                                zhiweiBean.id = jsonobjectzhiwei.getString("id");
                                zhiweiBean.title = jsonobjectzhiwei.getString("title");
                                zhiweiBean.money = jsonobjectzhiwei.getString("xingzi");
                                zhiweiBean.num = jsonobjectzhiwei.getString("xuqiu");
                                zhiweiBean.text1 = jsonobjectzhiwei.getString("line1");
                                zhiweiBean.text2 = jsonobjectzhiwei.getString("line2");
                                zhiweiBean.text3 = jsonobjectzhiwei.getString("line3");
                                list.add(zhiweiBean);
                            }
                            // A new adapter is built for every response, bound to the list that
                            // was just filled.
                            final    ShoucanglistAdapter normalAdapter = new ShoucanglistAdapter(ZjxshoucangActivity.this, list, new RvListener() {
                                @Override
                                public void onItemClick(int id, int position) {
                                    Intent intent = new Intent();
                                    intent.setClass(ZjxshoucangActivity.this, ZhiweidetailsActivity.class);
                                    // Opens ZhiweidetailsActivity with the row's city and the
                                    // nested position id; the record id kept in deleteid is not
                                    // passed.
                                    intent.putExtra("city", list.get(position).city);
                                    intent.putExtra("id", list.get(position).id);
                                    startActivity(intent);
                                }
                            });

                                // A fresh LinearLayoutManager is set each time the adapter is
                                // replaced.
                                rv.setLayoutManager(new LinearLayoutManager(ZjxshoucangActivity.this));
                                rv.setAdapter(normalAdapter);

                            } else {
                               list=new ArrayList<>();
                                ll.setVisibility(View.VISIBLE);
                                rv.setVisibility(View.GONE);

                            }
                            } catch (final JSONException e) {

                           // Any parse failure, even in one entry, discards the partial list and
                           // shows the placeholder; the exception is only printed.
                           list=new ArrayList<>();
                            ll.setVisibility(View.VISIBLE);
                            rv.setVisibility(View.GONE);
                            e.printStackTrace();
                        }

                    }
                });



    }

    /**
     * ButterKnife binds rv and ll after super.onCreate; initView reads them only inside the
     * asynchronous response callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Reloads the favourites whenever a ShoucangBean is posted; the event's msg is not read.
     * BACKGROUND mode delivers events posted from the main thread on a background thread, so the
     * request starts from there.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void messageEventBus(ShoucangBean event) {
        String timestamp= String.valueOf(System.currentTimeMillis());
        OkGo.<String>post("http://api.example/api/zjx/sclist.html")//
                .params("timestemp", timestamp)
                .params("sign", BaseUtils.getMD5(timestamp + "YOUR_SIGN_SALT"))
                .params("userid", ShareDataUtils.getString(ZjxshoucangActivity.this,"fqyuid",""))
                .tag(ZjxshoucangActivity.this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String data = jsonObject.getString("data");
                            JSONArray jsonArray = new JSONArray(data);

                            if (jsonArray.length() > 0) {
                                list = new ArrayList<>();
                              // This copy wraps its visibility changes in runOnUiThread; otherwise
                              // the parsing and adapter setup match the onSuccess in initView.
                              runOnUiThread(new Runnable() {
                                  @Override
                                  public void run() {
                                      ll.setVisibility(View.GONE);
                                      rv.setVisibility(View.VISIBLE);
                                  }
                              });
                                for (int i = 0; i < jsonArray.length(); i++) {
                                ZhiweiBean zhiweiBean = new ZhiweiBean();
                                JSONObject jsonobject = (JSONObject) jsonArray.get(i);
                                zhiweiBean.city = jsonobject.getString("city");
                                zhiweiBean.deleteid=jsonobject.getString("id");



                                String   zhiwei=jsonobject.getString("zhiwei");

                                JSONObject jsonobjectzhiwei=new JSONObject(zhiwei);
                                zhiweiBean.id = jsonobjectzhiwei.getString("id");
                                zhiweiBean.title = jsonobjectzhiwei.getString("title");
                                    zhiweiBean.money = jsonobjectzhiwei.getString("xingzi");
                                    zhiweiBean.num = jsonobjectzhiwei.getString("xuqiu");
                                    zhiweiBean.text1 = jsonobjectzhiwei.getString("line1");
                                    zhiweiBean.text2 = jsonobjectzhiwei.getString("line2");
                                    zhiweiBean.text3 = jsonobjectzhiwei.getString("line3");
                                list.add(zhiweiBean);
                            }
                            final    ShoucanglistAdapter normalAdapter = new ShoucanglistAdapter(ZjxshoucangActivity.this, list, new RvListener() {
                                @Override
                                public void onItemClick(int id, int position) {
                                    Intent intent = new Intent();
                                    intent.setClass(ZjxshoucangActivity.this, ZhiweidetailsActivity.class);
                                    intent.putExtra("city", list.get(position).city);
                                    intent.putExtra("id", list.get(position).id);
                                    startActivity(intent);
                                }
                            });

                                rv.setLayoutManager(new LinearLayoutManager(ZjxshoucangActivity.this));
                                rv.setAdapter(normalAdapter);
                            } else {
                                list=new ArrayList<>();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ll.setVisibility(View.VISIBLE);
                                        rv.setVisibility(View.GONE);
                                    }
                                });
                           }
                        } catch (final JSONException e) {

                            list=new ArrayList<>();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ll.setVisibility(View.VISIBLE);
                                    rv.setVisibility(View.GONE);
                                }
                            });

                            e.printStackTrace();
                        }

                    }
                });

    }

    /**
     * Ends the subscription made in initView; without the unregister this destroyed activity would
     * stay registered with EventBus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
