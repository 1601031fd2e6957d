/*
 * Lists ZhiweiBean rows with item_shoucang and ShoucanglistHolder; ZhiweilistAdapter takes the
 * same bean type, so the two differ only in layout and holder.
 */
package com.solravan.gamerepurchase.rv.adapter;

import android.content.Context;
import android.view.View;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.rv.RvAdapter;
import com.solravan.gamerepurchase.rv.RvHolder;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.bean.ZhiweiBean;
import com.solravan.gamerepurchase.rv.holder.ShoucanglistHolder;

import java.util.List;

public class ShoucanglistAdapter extends RvAdapter<ZhiweiBean> {

    public ShoucanglistAdapter(Context context, List<ZhiweiBean> list, RvListener listener) {
        super(context, list, listener);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_shoucang;
    }

    /**
     * Each holder receives the adapter's listener and mContext, and that context later tags the
     * holder's delete request and its toast.
     */
    @Override
    protected RvHolder<ZhiweiBean> getHolder(View view, int viewType) {
        return new ShoucanglistHolder(view, viewType, listener, mContext);
    }
}
