/*
 * Copies a ZhangdanBean's title, shouru, zhuchu and cha into four TextViews looked up once when
 * the holder is built.
 */
package com.solravan.gamerepurchase.rv.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.rv.RvHolder;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.bean.ZhangdanBean;

public class ZhangdanHolder extends RvHolder<ZhangdanBean> {
    private Context context;
    private TextView title;
    private TextView shouru;
    private TextView zhuchu;
    private TextView cha;

    public ZhangdanHolder(View iv, int type, RvListener rvListener, Context context) {
        super(iv, type, rvListener);
        this.context = context;
        this.title = iv.findViewById(R.id.title);
        this.shouru = iv.findViewById(R.id.shouru);
        this.zhuchu = iv.findViewById(R.id.zhuchu);
        this.cha = iv.findViewById(R.id.cha);
    }

    /**
     * Text is set straight from the strings, with no formatting or colouring. Every bind
     * overwrites all four views, so a recycled row never keeps an earlier bean's values; current
     * is not read.
     */
    @Override
    public void bindHolder(ZhangdanBean bean, int position) {
        title.setText(bean.title);
        shouru.setText(bean.shouru);
        zhuchu.setText(bean.zhuchu);
        cha.setText(bean.cha);
    }
}
