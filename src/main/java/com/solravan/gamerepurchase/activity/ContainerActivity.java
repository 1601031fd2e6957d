/*
 * Hosts one of three fragments under the header. The "title" intent extra picks the fragment and
 * also becomes the header title.
 */
package com.solravan.gamerepurchase.activity;

import android.support.v4.app.Fragment;

import com.solravan.gamerepurchase.BaseActivity;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.fragment.SecendflaseFragment;
import com.solravan.gamerepurchase.fragment.huajianji.IndexFragment;
import com.solravan.gamerepurchase.fragment.huajianji.ZhangdanFragment;

/**
 * “我的”里的记账、账单、资讯页面：extra "title" 决定标题和显示的 Fragment
 */
public class ContainerActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    protected void initView() {
        super.initView();
        String title = getIntent().getStringExtra("title");
        setHeaderTitle(title);
        Fragment fragment;
        // The match is exact: "账单" gives the bill list and "资讯" the news list. Any other title,
        // including a missing one, falls through to the bookkeeping index.
        if ("账单".equals(title)) {
            fragment = new ZhangdanFragment();
        } else if ("资讯".equals(title)) {
            fragment = new SecendflaseFragment();
        } else {
            fragment = new IndexFragment();
        }
        // replace removes whatever fragment R.id.container already holds.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
