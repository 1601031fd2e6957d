/*
 * List row holder that shows one plain string: the constructor looks up the row's text view once,
 * and each bind writes the given string into it.
 */
package com.solravan.gamerepurchase.rv.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.rv.RvHolder;
import com.solravan.gamerepurchase.rv.RvListener;

public class RemencityHolder extends RvHolder<String> {
    private Context context;
    private TextView tv;

    public RemencityHolder(View iv, int type, RvListener rvListener, Context context) {
        super(iv, type, rvListener);
        this.context = context;

        // Looked up once per holder, so rebinding while scrolling needs no new view search.
        this.tv = iv.findViewById(R.id.tv);

    }

    @Override
    public void bindHolder(String bean, int position) {
        tv.setText(bean);
    }
}
