/*
 * Builds the "mine" page lazily. The favourites entry opens ZjxshoucangActivity. The bookkeeping,
 * bill and news entries share one listener that opens ContainerActivity with the tapped view's
 * text as its "title" extra.
 */
package com.solravan.gamerepurchase.fragment.fenqiyun;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.activity.ContainerActivity;
import com.solravan.gamerepurchase.activity.zhijiaxin.ZjxshoucangActivity;
import com.solravan.gamerepurchase.shizhefei.fragment.LazyFragment;

/**
 * 我的：我的收藏、记账、账单、资讯
 */
public class FqymyFragment extends LazyFragment {

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fqy_fg_my);
        findViewById(R.id.shoucang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ZjxshoucangActivity.class);
                startActivity(intent);
            }
        });
        View.OnClickListener openContainer = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ContainerActivity.class);
                // The label text picks the fragment in ContainerActivity, so these views must be
                // TextViews. Text exactly "账单" or "资讯" opens the bill or news page, and any other
                // text opens the bookkeeping index.
                intent.putExtra("title", ((TextView) v).getText().toString());
                startActivity(intent);
            }
        };
        findViewById(R.id.jizhang).setOnClickListener(openContainer);
        findViewById(R.id.zhangdan).setOnClickListener(openContainer);
        findViewById(R.id.zixun).setOnClickListener(openContainer);
    }
}
