/*
 * Loads a list of articles when the fragment's view is lazily created and shows them in
 * rv_secendflase. initData posts to getUrl with no parameters and turns each entry of the
 * response's data array into a SecendflaseBean. It then installs a new SecendflaseAdapter whose
 * rows open SecendDetailsActivity with every field of the tapped bean. A parse failure only prints
 * the stack trace, leaving the RecyclerView as it was.
 */
package com.solravan.gamerepurchase.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.activity.SecendDetailsActivity;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.adapter.SecendflaseAdapter;
import com.solravan.gamerepurchase.rv.bean.SecendflaseBean;
import com.solravan.gamerepurchase.shizhefei.fragment.LazyFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SecendflaseFragment extends LazyFragment {

    private RecyclerView rv_secendflase;
    /**
     * Replaced on each successful response; the click listener reads this field to find the tapped
     * bean by position.
     */
    private List<SecendflaseBean> list = new ArrayList<>();

    /**
     * The content view and rv_secendflase are set up before initData, because the response
     * callback writes to rv_secendflase.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_secendflase);
        rv_secendflase = (RecyclerView) findViewById(R.id.rv_secendflase);

        initData();
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();

    }


    /**
     * Protected, so a subclass can reuse the same loading and display code against another
     * endpoint.
     */
    protected String getUrl() {
        return "http://api.example/api/news/list.html";
    }

    private void initData() {

        // The request is tagged with the host activity rather than the fragment, and it sends no
        // parameters.
        OkGo.<String>post(getUrl())//
                .tag(getActivity())//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String data = jsonObject.getString("data");
                            JSONArray jsonArray = new JSONArray(data);
                            // Rebuilt before parsing; if any entry lacks a key, the loop throws
                            // and the partial list is never handed to an adapter.
                            list = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonobject = (JSONObject) jsonArray.get(i);
                                SecendflaseBean secendflaseBean = new SecendflaseBean();
                                secendflaseBean.id = jsonobject.getString("id");
                                secendflaseBean.title = jsonobject.getString("title");
                                // The JSON keys map to the bean as follows: img goes to url,
                                // createon to date and viewcount to num.
                                secendflaseBean.url = jsonobject.getString("img");
                                secendflaseBean.date = jsonobject.getString("createon");
                                secendflaseBean.num = jsonobject .getString("viewcount");
                                secendflaseBean.content=jsonobject.getString("content");
                                list.add(secendflaseBean);
                            }



                            // An empty data array still gets an adapter, with no rows and no
                            // placeholder view.
                            final    SecendflaseAdapter normalAdapter = new SecendflaseAdapter(getActivity(), list, new RvListener() {
                                @Override
                                public void onItemClick(int id, int position) {
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), SecendDetailsActivity.class);
                                    // All six bean fields are passed to the details screen as
                                    // string extras keyed by the field names.
                                    intent.putExtra("id", list.get(position).id);
                                    intent.putExtra("url", list.get(position).url);
                                    intent.putExtra("title", list.get(position).title);
                                    intent.putExtra("date",  list.get(position).date);
                                    intent.putExtra("num",  list.get(position).num);
                                    intent.putExtra("content",  list.get(position).content);
                                    startActivity(intent);
                                }
                            });

                            rv_secendflase.setLayoutManager(new LinearLayoutManager(getActivity()));
                            // A divider is added on each successful load; here initData runs once
                            // per view creation.
                            rv_secendflase.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
                            rv_secendflase.setAdapter(normalAdapter);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });


    }

}
