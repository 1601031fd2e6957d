/*
 * Shows one detail page built entirely from intent extras (title, date, num, content and an image
 * URL) and makes no network call of its own.
 */
package com.solravan.gamerepurchase.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.solravan.gamerepurchase.BaseActivity;
import com.solravan.gamerepurchase.R;

/**
 * 资讯/产品详情：内容都由列表页传过来
 */
public class SecendDetailsActivity extends BaseActivity {
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.content)
    TextView content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_secenddetails;
    }

    @Override
    protected void initView() {
        super.initView();
        setHeaderTitle("详情");
        title.setText(getIntent().getStringExtra("title"));
        date.setText(getIntent().getStringExtra("date"));
        num.setText(getIntent().getStringExtra("num"));
        content.setText(getIntent().getStringExtra("content"));
        // Glide fetches the "url" image asynchronously, so the texts above can appear before the
        // picture.
        Glide.with(this).load(getIntent().getStringExtra("url")).into(iv);
    }
}
