/*
 * Binds a ZhiweiBean to a list row. The constructor caches six text views from the row layout, and
 * bindHolder copies title, money and num directly while trimming fixed label and unit words from
 * the three text fields.
 */
package com.solravan.gamerepurchase.rv.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.rv.RvHolder;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.bean.ZhiweiBean;

public class ZhiweilistHolder extends RvHolder<ZhiweiBean> {
    private Context context;

    private TextView title;

    private TextView num;

    private TextView money;

    private TextView text1;

    private TextView text2;

    private TextView text3;


    public ZhiweilistHolder(View iv, int type, RvListener rvListener, Context context) {
        super(iv, type, rvListener);
        this.context = context;

        this.title = iv.findViewById(R.id.title);

        this.num = iv.findViewById(R.id.num);

        this.money = iv.findViewById(R.id.money);

        this.text1 = iv.findViewById(R.id.text1);

        this.text2 = iv.findViewById(R.id.text2);

        this.text3 = iv.findViewById(R.id.text3);

    }

    @Override
    public void bindHolder(ZhiweiBean bean, int position) {
        title.setText(bean.title);
        money.setText(bean.money);
        num.setText(bean.num);
        // Each of the three text fields must be non-null, or the replace call throws. A field
        // holding the label, then 8000, then the unit shows just 8000, because both fixed words
        // are replaced with empty text.
        text1.setText(bean.text1.replace("一线3年平均薪资","").replace("元/月",""));
        text2.setText(bean.text2.replace("二线3年平均薪资","").replace("元/月",""));
        // Same trimming for the third field, with its own label word and its own unit word.
        text3.setText(bean.text3.replace("社会需求量","").replace("个",""));
    }
}
