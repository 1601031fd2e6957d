/*
 * Fills one row from a SecendflaseBean: title, date and num go straight into TextViews found once
 * in the constructor, and Glide loads the image at url asynchronously.
 */
package com.solravan.gamerepurchase.rv.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.rv.RvHolder;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.bean.SecendflaseBean;

public class SecendflaseHolder extends RvHolder<SecendflaseBean> {
    private Context context;
    private ImageView iv;
    private TextView title;
    private TextView date;
    private TextView num;

    public SecendflaseHolder(View iv, int type, RvListener rvListener, Context context) {
        super(iv, type, rvListener);
        this.context = context;
        this.iv = iv.findViewById(R.id.iv);
        this.title = iv.findViewById(R.id.title);
        this.date = iv.findViewById(R.id.date);
        this.num = iv.findViewById(R.id.num);
    }

    @Override
    public void bindHolder(SecendflaseBean bean, int position) {
        title.setText(bean.title);
        date.setText(bean.date);
        num.setText(bean.num);
        // Glide.with(context) ties the load to the lifecycle Glide finds for that context, and a
        // new load into the same ImageView replaces one a recycled row was still waiting on.
        Glide.with(context).load(bean.url).into(iv);
    }
}
