/*
 * Entry screen for a question flow. Depending on the stored progress key dijiti, it shows either a
 * single start button or a row holding restart and continue. Each button opens DatiActivity with a
 * posi extra. The same visibility check runs on view creation and again whenever a DatiBean event
 * arrives.
 */
package com.solravan.gamerepurchase.fragment.zhijiaxin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.activity.zhijiaxin.DatiActivity;
import com.solravan.gamerepurchase.eventbusbean.DatiBean;
import com.solravan.gamerepurchase.shizhefei.fragment.LazyFragment;
import com.solravan.gamerepurchase.utils.ShareDataUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DatiFragment extends LazyFragment {
    private TextView commit, refresh, jixu;
    private LinearLayout llZuo;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.zjx_fg_dati);
        // Registration is what lets messageEventBus refresh the buttons while this view exists.
        EventBus.getDefault().register(this);
        commit = (TextView) findViewById(R.id.commit);
        refresh = (TextView) findViewById(R.id.refresh);
        jixu = (TextView) findViewById(R.id.jixu);
        llZuo = (LinearLayout) findViewById(R.id.llZuo);
        // Start and restart both open the activity at posi "0". Continue passes the stored dijiti
        // value instead.
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), DatiActivity.class);
                intent.putExtra("posi", "0");
                startActivity(intent);
            }
        });
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), DatiActivity.class);
                intent.putExtra("posi", "0");
                startActivity(intent);
            }
        });
        jixu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), DatiActivity.class);
                // When nothing is saved, the default "0" makes continue behave like start.
                intent.putExtra("posi", ShareDataUtils.getString(getActivity(), "dijiti", "0"));
                startActivity(intent);
            }
        });
        // A value of "0", or an absent value, shows only the start button. Any other value, such
        // as "3", hides it and shows the llZuo row.
        if (ShareDataUtils.getString(getActivity(), "dijiti", "0").equals("0")) {
            commit.setVisibility(View.VISIBLE);
            llZuo.setVisibility(View.GONE);
        } else {
            commit.setVisibility(View.GONE);
            llZuo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Repeats the check from onCreateViewLazy on the main thread, so a progress change saved
     * elsewhere is reflected once the event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(DatiBean event) {
        if (ShareDataUtils.getString(getActivity(), "dijiti", "0").equals("0")) {
            commit.setVisibility(View.VISIBLE);
            llZuo.setVisibility(View.GONE);
        } else {
            commit.setVisibility(View.GONE);
            llZuo.setVisibility(View.VISIBLE);
        }
    }
}
