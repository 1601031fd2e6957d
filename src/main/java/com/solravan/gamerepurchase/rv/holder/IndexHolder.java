/*
 * Fills one row view from an IndexBean, using three TextViews found once in the constructor and
 * rewritten on every bind.
 */
package com.solravan.gamerepurchase.rv.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.rv.RvHolder;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.bean.IndexBean;

public class IndexHolder extends RvHolder<IndexBean> {
    private Context context;
    private TextView title;
    private TextView money;
    private TextView time;

    public IndexHolder(View iv, int type, RvListener rvListener, Context context) {
        super(iv, type, rvListener);
        this.context = context;
        this.title = iv.findViewById(R.id.title);
        this.money = iv.findViewById(R.id.money);
        this.time = iv.findViewById(R.id.time);
    }

    @Override
    public void bindHolder(IndexBean bean, int position) {
        title.setText(bean.category);
        money.setText(bean.amount);
        // The colour comes from an exact string match: "1" gives moneyzheng, and any other value,
        // such as "2" or " 1", gives color_333333. Both branches set a colour, so a recycled row
        // never keeps the previous one. A null moneytype throws NullPointerException here.
        money.setTextColor(context.getResources().getColor(bean.moneytype.equals("1") ? R.color.moneyzheng : R.color.color_333333));
        time.setText(bean.day);
    }
}
