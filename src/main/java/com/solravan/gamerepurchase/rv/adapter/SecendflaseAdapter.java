/*
 * Binds SecendflaseBean rows: every row inflates item_secendflase and is wrapped in a
 * SecendflaseHolder, which shows title, date and num and loads the image at url.
 */
package com.solravan.gamerepurchase.rv.adapter;

import android.content.Context;
import android.view.View;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.rv.RvAdapter;
import com.solravan.gamerepurchase.rv.RvHolder;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.bean.SecendflaseBean;
import com.solravan.gamerepurchase.rv.holder.SecendflaseHolder;

import java.util.List;

public class SecendflaseAdapter extends RvAdapter<SecendflaseBean> {

    public SecendflaseAdapter(Context context, List<SecendflaseBean> list, RvListener listener) {
        super(context, list, listener);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_secendflase;
    }

    /**
     * viewType is passed on to the holder but plays no part in choosing the layout, which stays
     * fixed.
     */
    @Override
    protected RvHolder<SecendflaseBean> getHolder(View view, int viewType) {
        return new SecendflaseHolder(view, viewType, listener, mContext);
    }
}
