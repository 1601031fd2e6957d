/*
 * Shows the current user's income and expense records. When the lazy view is created it registers
 * with EventBus and calls getList. getList posts the stored "hjjuid" to Urls.HOME, parses the
 * "data" array into IndexBean items and sets a fresh IndexAdapter, showing the ll placeholder when
 * the result is empty. Tapping a row opens ZhangdanDetailsActivity with that record's id. An
 * IndexRefreshBean, such as the one ShouruorZhichuActivity2 posts after an edit, runs getList
 * again.
 */
package com.solravan.gamerepurchase.fragment.huajianji;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.solravan.gamerepurchase.DXEApplication;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.activity.ZhangdanDetailsActivity;
import com.solravan.gamerepurchase.eventbusbean.IndexRefreshBean;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.adapter.IndexAdapter;
import com.solravan.gamerepurchase.rv.bean.IndexBean;
import com.solravan.gamerepurchase.shizhefei.fragment.LazyFragment;
import com.solravan.gamerepurchase.utils.ShareDataUtils;
import com.solravan.gamerepurchase.utils.Urls;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 记账首页：每一笔收入支出，点进详情
 */
public class IndexFragment extends LazyFragment {
    private RecyclerView rv;
    private LinearLayout ll;
    /**
     * Replaced by a new list on each reply; the row click handler reads this field to find the
     * tapped record.
     */
    private List<IndexBean> list = new ArrayList<>();

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_index);
        // Registering lets messageEventBus receive IndexRefreshBean posts for as long as the
        // fragment stays registered.
        EventBus.getDefault().register(this);
        rv = (RecyclerView) findViewById(R.id.rv);
        ll = (LinearLayout) findViewById(R.id.ll);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        getList();
    }

    private void getList() {
        Map<String, Object> params = new HashMap<>();
        // An empty string is sent when no user id has been stored.
        DXEApplication.mInstance().put(params, "hjjuid", ShareDataUtils.getString(getActivity(), "hjjuid", ""));
        OkGo.<String>post(Urls.HOME)
                .params(DXEApplication.mInstance().encryptionParm(params))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // A missing "data" array or item key throws JSONException, so neither
                            // the adapter nor the placeholder changes for that reply.
                            JSONArray array = new JSONObject(response.body()).getJSONArray("data");
                            list = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject item = array.getJSONObject(i);
                                IndexBean bean = new IndexBean();
                                bean.id = item.getString("id");
                                bean.category = item.getString("category");
                                bean.amount = item.getString("amount");
                                bean.day = item.getString("day");
                                bean.moneytype = item.getString("moneytype");
                                list.add(bean);
                            }
                            // Example: an empty "data" array gives a size of 0, so ll becomes
                            // visible and rv gets an adapter with no rows; three records hide ll.
                            ll.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                            rv.setAdapter(new IndexAdapter(getContext(), list, new RvListener() {
                                @Override
                                public void onItemClick(int id, int position) {
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), ZhangdanDetailsActivity.class);
                                    // position comes from RvHolder's getAdapterPosition and
                                    // indexes into the same list this adapter was built from.
                                    intent.putExtra("id", list.get(position).id);
                                    startActivity(intent);
                                }
                            }));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * MAIN thread mode runs the reload, and the view updates that follow it, on the UI thread
     * whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(IndexRefreshBean event) {
        getList();
    }
}
