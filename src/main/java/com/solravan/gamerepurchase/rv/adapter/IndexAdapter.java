/*
 * Supplies RvAdapter with the two things a list of IndexBean rows needs: one row layout, and an
 * IndexHolder for each row view built with the listener and context the adapter was given.
 */
package com.solravan.gamerepurchase.rv.adapter;

import android.content.Context;
import android.view.View;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.rv.RvAdapter;
import com.solravan.gamerepurchase.rv.RvHolder;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.bean.IndexBean;
import com.solravan.gamerepurchase.rv.holder.IndexHolder;

import java.util.List;

public class IndexAdapter extends RvAdapter<IndexBean> {

    public IndexAdapter(Context context, List<IndexBean> list, RvListener listener) {
        super(context, list, listener);
    }

    /**
     * viewType is ignored, so every row inflates item_index.
     */
    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_index;
    }

    @Override
    protected RvHolder<IndexBean> getHolder(View view, int viewType) {
        return new IndexHolder(view, viewType, listener, mContext);
    }
}
