/*
 * Follows the same pattern for a list of plain String items: a single row layout and a
 * RemencityHolder for each row view.
 */
package com.solravan.gamerepurchase.rv.adapter;

import android.content.Context;
import android.view.View;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.rv.RvAdapter;
import com.solravan.gamerepurchase.rv.RvHolder;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.holder.RemencityHolder;

import java.util.List;

public class RemencityAdapter extends RvAdapter<String> {

    public RemencityAdapter(Context context, List<String> list, RvListener listener) {
        super(context, list, listener);
    }

    /**
     * Returns item_remencity for any viewType, so all rows share one layout.
     */
    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_remencity;
    }

    /**
     * The holder gets the inherited listener and mContext.
     */
    @Override
    protected RvHolder<String> getHolder(View view, int viewType) {
        return new RemencityHolder(view, viewType, listener, mContext);
    }
}
