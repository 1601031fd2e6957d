/*
 * Runs a search screen with two tag layouts and a result list. Suggested terms come once from the
 * searchhots endpoint into the first tag layout. The user's own past queries are kept in shared
 * preferences under lishi and shown in the second. Submitting the text box appends the text to
 * that history, rebuilds the history tags, then posts the query to the home endpoint. Tapping a
 * suggested tag posts that tag's text instead. Both query paths turn the result array into
 * ZhiweiBean rows and show them in the RecyclerView, or show the sousuo view when the array is
 * empty or cannot be parsed.
 */
package com.solravan.gamerepurchase.activity.zhijiaxin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solravan.gamerepurchase.BaseActivity;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.adapter.ZhiweilistAdapter;
import com.solravan.gamerepurchase.rv.bean.ZhiweiBean;
import com.solravan.gamerepurchase.utils.BaseUtils;
import com.solravan.gamerepurchase.utils.ShareDataUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZjxsearchActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.commit)
    TextView commit;

    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @BindView(R.id.id_flowlayout2)
    TagFlowLayout idFlowlayout2;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.sousuo)
    LinearLayout sousuo;

    /**
     * Holds the suggested terms in server order. A suggestion tap's position indexes into this
     * list, so it must stay in step with the adapter built from it. Each successful searchhots
     * response appends to it without clearing it first.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Holds the rows of the latest query and is replaced by a new list on every response. The
     * tag-search row click reads this field, not the adapter's reference, so it looks up whatever
     * list the most recent response stored.
     */
    private List<ZhiweiBean> listData = new ArrayList<>();
    /**
     * initView overwrites this with the Intent's city extra, so the initializer only holds until
     * then, and the field becomes null if the extra is absent. The value is passed on to the
     * details screen.
     */
    private String city = "南京";

    @Override
    protected int getLayoutId() {
        return R.layout.zjx_activity_search;
    }

    @Override
    protected void initView() {
        super.initView();
        toggleBaseHeader(false);
        final LayoutInflater mInflater = LayoutInflater.from(ZjxsearchActivity.this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        city = getIntent().getStringExtra("city");
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty box only shows a prompt. Whitespace-only text is not equal to "", so it
                // is stored and searched.
                if (et.getText().toString().equals("")) {
                    showToast("请输入");
                } else {
                    // search history is stored as a comma-terminated list
                    String lishi = ShareDataUtils.getString(ZjxsearchActivity.this, "lishi", "");
                    // Both branches produce the same layout. For example, searching "java" and
                    // then "php" stores "java,php,". A repeated query is appended again, so
                    // duplicates show up as separate history tags.
                    if (lishi.equals("")) {
                        ShareDataUtils.setString(ZjxsearchActivity.this, "lishi", et.getText().toString() + ",");
                    } else {
                        ShareDataUtils.setString(ZjxsearchActivity.this, "lishi", lishi + et.getText().toString() + ",");
                    }
                    String lishi1 = ShareDataUtils.getString(ZjxsearchActivity.this, "lishi", "");
                    // split drops trailing empty strings, so "java,php," yields ["java","php"]
                    // with no blank tag. A query that itself contains a comma is split into
                    // several tags.
                    String lishi2[] = lishi1.split(",");
                    // History tags are rebuilt before the request is sent, so the new query
                    // appears even if the request fails.
                    idFlowlayout2.setAdapter(new TagAdapter<String>(lishi2) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            TextView tv = (TextView) mInflater.inflate(R.layout.item_flowlayout, idFlowlayout, false);
                            tv.setText(s);
                            return tv;
                        }
                    });


                    // The search sends only the name, without the city that the details screen
                    // receives.
                    String time = String.valueOf(System.currentTimeMillis());
                    OkGo.<String>post("http://service.example/api/zjx/home.html")
                            .params("timestemp", time)
                            .params("sign", BaseUtils.getMD5(time + "YOUR_API_SALT"))
                            .params("name", et.getText().toString())
                            .tag(this)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String data = response.body();
                                    try {
                                        JSONObject jsonObject = new JSONObject(data);
                                        // data is taken as a string and reparsed as an array,
                                        // which accepts a real JSON array or an encoded one. Each
                                        // element is then cast to JSONObject.
                                        String data2 = jsonObject.getString("data");
                                        JSONArray data3 = new JSONArray(data2);
                                        // A non-empty array replaces listData and shows the list.
                                        // An empty array or a JSON error both show the sousuo view
                                        // and hide the list, so earlier results disappear.
                                        if (data3.length() > 0) {
                                            listData = new ArrayList<>();
                                            sousuo.setVisibility(View.GONE);
                                            rv.setVisibility(View.VISIBLE);
                                            for (int i = 0; i < data3.length(); i++) {
                                                JSONObject jsonObject1 = (JSONObject) data3.get(i);
                                                ZhiweiBean zhiweiBean = new ZhiweiBean();
                                                zhiweiBean.id = jsonObject1.getString("id");
                                                zhiweiBean.title = jsonObject1.getString("title");
                                                zhiweiBean.money = jsonObject1.getString("xingzi");
                                                zhiweiBean.num = jsonObject1.getString("xuqiu");
                                                zhiweiBean.text1 = jsonObject1.getString("line1");
                                                zhiweiBean.text2 = jsonObject1.getString("line2");
                                                zhiweiBean.text3 = jsonObject1.getString("line3");
                                                listData.add(zhiweiBean);
                                            }
                                            ZhiweilistAdapter normalAdapter = new ZhiweilistAdapter(ZjxsearchActivity.this, listData, new RvListener() {
                                                @Override
                                                public void onItemClick(int id, int position) {
                                                }
                                            });
                                            // Each response sets a new layout manager and adapter
                                            // rather than updating the existing adapter.
                                            rv.setLayoutManager(new LinearLayoutManager(ZjxsearchActivity.this));
                                            rv.setAdapter(normalAdapter);
                                        } else {
                                            listData = new ArrayList<>();
                                            sousuo.setVisibility(View.VISIBLE);
                                            rv.setVisibility(View.GONE);
                                        }

                                    } catch (JSONException e) {
                                        listData = new ArrayList<>();
                                        sousuo.setVisibility(View.VISIBLE);
                                        rv.setVisibility(View.GONE);
                                        e.printStackTrace();
                                    }
                                }
                            });

                }
            }
        });


        // Suggestions are requested once, when the screen opens. On a parse error the suggestion
        // layout gets no adapter and stays empty.
        String time = String.valueOf(System.currentTimeMillis());
        OkGo.<String>post("http://service.example/api/zjx/searchhots.html")
                .params("timestemp", time)
                .params("sign", BaseUtils.getMD5(time + "YOUR_API_SALT"))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String data2 = jsonObject.getString("data");
                            JSONArray data3 = new JSONArray(data2);
                            for (int i = 0; i < data3.length(); i++) {
                                list.add((String) data3.get(i));
                            }
                            // The adapter is created after the loop, so it covers the whole
                            // appended list.
                            idFlowlayout.setAdapter(new TagAdapter<String>(list) {
                                @Override
                                public View getView(FlowLayout parent, int position, String s) {
                                    TextView tv = (TextView) mInflater.inflate(R.layout.item_flowlayout, idFlowlayout, false);
                                    tv.setText(s);
                                    return tv;
                                }
                            });

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        // Restores saved history when the screen opens. An empty stored value leaves the history
        // layout without an adapter.
        if(!ShareDataUtils.getString(ZjxsearchActivity.this, "lishi", "").equals("")){
        String lishi1 = ShareDataUtils.getString(ZjxsearchActivity.this, "lishi", "");
        String lishi2[] = lishi1.split(",");
        // A stored value made only of commas, such as ",", splits to a zero-length array and is
        // skipped here.
        if (lishi2.length != 0) {
            idFlowlayout2.setAdapter(new TagAdapter<String>(lishi2) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.item_flowlayout, idFlowlayout, false);
                    tv.setText(s);
                    return tv;
                }
            });
        }
        }

        // Clearing stores an empty string, the same value the restore check treats as no history.
        // It also swaps in an adapter over an empty array so the tags vanish at once.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDataUtils.setString(ZjxsearchActivity.this, "lishi", "");
                String lishi2[] = new String[]
                        {};
                idFlowlayout2.setAdapter(new TagAdapter<String>(lishi2) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) mInflater.inflate(R.layout.item_flowlayout, idFlowlayout, false);
                        tv.setText(s);
                        return tv;
                    }
                });
            }
        });

        // Tapping a suggestion runs the same query and display flow as the search button, using
        // list.get(position). It does not add the term to history or put it in the text box.
        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String time = String.valueOf(System.currentTimeMillis());
                OkGo.<String>post("http://service.example/api/zjx/home.html")
                        .params("timestemp", time)
                        .params("sign", BaseUtils.getMD5(time + "YOUR_API_SALT"))
                        .params("name", list.get(position))
                        .tag(this)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String data = response.body();
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    String data2 = jsonObject.getString("data");
                                    JSONArray data3 = new JSONArray(data2);
                                    if (data3.length() > 0) {
                                        listData = new ArrayList<>();
                                        sousuo.setVisibility(View.GONE);
                                        rv.setVisibility(View.VISIBLE);
                                        for (int i = 0; i < data3.length(); i++) {
                                            JSONObject jsonObject1 = (JSONObject) data3.get(i);
                                            ZhiweiBean zhiweiBean = new ZhiweiBean();
                                            zhiweiBean.id = jsonObject1.getString("id");

                                            zhiweiBean.title = jsonObject1.getString("title");
                                            zhiweiBean.money = jsonObject1.getString("xingzi");
                                            zhiweiBean.num = jsonObject1.getString("xuqiu");
                                            zhiweiBean.text1 = jsonObject1.getString("line1");
                                            zhiweiBean.text2 = jsonObject1.getString("line2");
                                            zhiweiBean.text3 = jsonObject1.getString("line3");
                                            listData.add(zhiweiBean);
                                        }
                                        ZhiweilistAdapter normalAdapter = new ZhiweilistAdapter(ZjxsearchActivity.this, listData, new RvListener() {
                                            @Override
                                            public void onItemClick(int id, int position) {
                                                // A row tap opens the details screen with this
                                                // activity's city and the row's id, which
                                                // ZhiweidetailsActivity reads as its "city" and "id"
                                                // extras.
                                                Intent intent = new Intent();
                                                intent.setClass(ZjxsearchActivity.this, ZhiweidetailsActivity.class);
                                                intent.putExtra("city", city);
                                                intent.putExtra("id", listData.get(position).id);
                                                startActivity(intent);
                                            }
                                        });
                                        rv.setLayoutManager(new LinearLayoutManager(ZjxsearchActivity.this));
                                        rv.setAdapter(normalAdapter);
                                    } else {
                                        listData = new ArrayList<>();
                                        sousuo.setVisibility(View.VISIBLE);
                                        rv.setVisibility(View.GONE);
                                    }

                                } catch (JSONException e) {
                                    listData = new ArrayList<>();
                                    sousuo.setVisibility(View.VISIBLE);
                                    rv.setVisibility(View.GONE);
                                    e.printStackTrace();
                                }
                            }
                        });
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
