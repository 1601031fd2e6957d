/*
 * Shows ZhangdanBean rows with item_zhangdan for every row and a ZhangdanHolder that copies four
 * of the bean's strings into its views.
 */
package com.solravan.gamerepurchase.rv.adapter;

import android.content.Context;
import android.view.View;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.rv.RvAdapter;
import com.solravan.gamerepurchase.rv.RvHolder;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.bean.ZhangdanBean;
import com.solravan.gamerepurchase.rv.holder.ZhangdanHolder;

import java.util.List;

public class ZhangdanAdapter extends RvAdapter<ZhangdanBean> {

    public ZhangdanAdapter(Context context, List<ZhangdanBean> list, RvListener listener) {
        super(context, list, listener);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_zhangdan;
    }

    /**
     * viewType, listener and mContext reach the holder unchanged; nothing here reads the bean's
     * current field.
     */
    @Override
    protected RvHolder<ZhangdanBean> getHolder(View view, int viewType) {
        return new ZhangdanHolder(view, viewType, listener, mContext);
    }
}
