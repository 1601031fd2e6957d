/*
 * Hosts the app's three-tab home screen: a bottom NavMenuLayout and a ViewPager of fragments, both
 * set up only inside the success callback of a startup POST that sends the build's UMENG_CHANNEL
 * manifest value. The response's data.value picks the first tab's fragment: "0" (also the fallback
 * when parsing fails) gives ZhiweilistFragment, any other value gives DaikuanFragment, and the
 * other two tabs are the same either way. Menu taps and page swipes keep each other in step, and
 * an EventBus subscription jumps to the second page. A floating button sends users with no stored
 * fqyuid to LoginActivity, and otherwise asks the server for renzhengstatus before opening
 * ShenfenActivity or FahuoActivity. Back must be pressed twice within 2.5 seconds to close the
 * screen.
 */
package com.solravan.gamerepurchase.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.git.navmenu.NavMenuLayout;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.activity.fenqiyun.FahuoActivity;
import com.solravan.gamerepurchase.activity.fenqiyun.ShenfenActivity;
import com.solravan.gamerepurchase.eventbusbean.SelectpositionEventBean;
import com.solravan.gamerepurchase.fragment.fenqiyun.FqymyFragment;
import com.solravan.gamerepurchase.fragment.huajianji.DaikuanFragment;
import com.solravan.gamerepurchase.fragment.zhijiaxin.DatiFragment;
import com.solravan.gamerepurchase.fragment.zhijiaxin.ZhiweilistFragment;
import com.solravan.gamerepurchase.utils.BaseUtils;
import com.solravan.gamerepurchase.utils.ShareDataUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class TrueHomeActivity extends FragmentActivity {
    @BindView(R.id.llMid)
    LinearLayout llMid;
    @BindView(R.id.ivFahuo)
    ImageView ivFahuo;

    @BindView(R.id.activity_main)
    RelativeLayout activityMain;
    /**
     * Unlike the ButterKnife fields above, these two are assigned by findViewById only inside the
     * startup request's success callback, so they stay null until that response is handled.
     */
    NavMenuLayout mNavMenuLayout;
    ViewPager mViewPager;
    /**
     * Initial selected tab, read once by setSelected during setup; the listener parameters also
     * named position shadow this field and never update it.
     */
    int position = 0;
    /**
     * Parallel arrays indexed by tab: entry i gives tab i's normal icon, selected icon and label,
     * so their length of three has to match the three fragments put in listFragment.
     */
    private int[] iconRes = new int[]{
            R.drawable.icon1, R.drawable.icon2, R.drawable.icon3,};
    private int[] iconResSelected = new int[]{R.drawable.icon1_2,
            R.drawable.icon2_2, R.drawable.icon3_2,};
    private String[] textRes = {"首页", "职引", "我的"};
    /**
     * Filled in the startup callback in tab order and read by MyAdapter, so it must be populated
     * before setAdapter is called.
     */
    ArrayList<Fragment> listFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);

        // Null when the manifest has no such meta-data entry or it is not a string; the value is
        // sent as the code parameter of the startup request.
        String umeng = getAppMetaData(TrueHomeActivity.this, "UMENG_CHANNEL");

        ivFahuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing or empty stored fqyuid is treated as not logged in, since the lookup
                // defaults to "".
                if (ShareDataUtils.getString(TrueHomeActivity.this, "fqyuid", "").equals("")) {
                    Intent intent = new Intent();
                    intent.setClass(TrueHomeActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // The signature is the MD5 of this timestamp plus a fixed suffix, and the same
                    // timestamp is sent alongside it so the server can recompute it.
                    String timestamp = String.valueOf(System.currentTimeMillis());
                    OkGo.<String>post("http://api-one.example/api/info/edit.html")
                            .params("userid", ShareDataUtils.getString(TrueHomeActivity.this, "fqyuid", ""))
                            .params("timestemp", timestamp)
                            .params("sign", BaseUtils.getMD5(timestamp + "YOUR_SIGN_SALT"))
                            .tag(this)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String json = response.body();
                                    try {
                                        JSONObject jsonObj1 = new JSONObject(json);
                                        // getString returns the text of data whether the server
                                        // sends it as a nested object or as a JSON string, and the
                                        // next line parses it either way.
                                        String data1 = jsonObj1.getString("data");
                                        JSONObject jsonObj2 = new JSONObject(data1);
                                        // renzhengstatus "0" opens ShenfenActivity with type "1",
                                        // and any other value opens FahuoActivity; a missing key
                                        // throws JSONException, which is only logged, so no screen
                                        // opens.
                                        if (jsonObj2.getString("renzhengstatus").equals("0")) {
                                            Intent intent = new Intent();
                                            intent.setClass(TrueHomeActivity.this, ShenfenActivity.class);
                                            intent.putExtra("type", "1");
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent();
                                            intent.setClass(TrueHomeActivity.this, FahuoActivity.class);
                                            startActivity(intent);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            }
        });

        llMid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The menu and pager are configured only in onSuccess of this request, so the tabs appear
        // only after it succeeds.
        OkGo.<String>post("http://api-two.example/api/huajianji/faxian.html")
                .params("code", umeng)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        // Defaults to "0" so a malformed body falls back to the first layout; for
                        // example a body of {"data":{}} makes getString("value") throw, value
                        // stays "0", and the first tab gets ZhiweilistFragment.
                        String value = "0";
                        try {
                            JSONObject jsonObj1 = new JSONObject(json);
                            String data1 = jsonObj1.getString("data");
                            JSONObject jsonObj2 = new JSONObject(data1);
                            value = jsonObj2.getString("value");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (value.equals("0")) {
                            mNavMenuLayout = findViewById(R.id.nav_layout);
                            mViewPager = findViewById(R.id.viewpager);
                            // With three pages a limit of 3 covers every neighbour, so no page is
                            // destroyed while swiping.
                            mViewPager.setOffscreenPageLimit(3);
                            // Icons are 20dp square, converted to pixels for the current screen
                            // density, and the tab at position is highlighted first.
                            mNavMenuLayout.setIconRes(iconRes)
                                    .setIconResSelected(iconResSelected)
                                    .setTextRes(textRes)
                                    .setIconSize(BaseUtils.dip2px(TrueHomeActivity.this, 20), BaseUtils.dip2px(TrueHomeActivity.this, 20))
                                    .setTextColor(getResources().getColor(R.color.color_999999))
                                    .setTextColorSelected(getResources().getColor(R.color.colorPrimary))
                                    .setSelected(position);
                            mNavMenuLayout.setOnItemSelectedListener(new NavMenuLayout.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(int position) {
                                    // Tap to page: selecting a menu item moves the pager;
                                    // onPageSelected below moves the menu back, so either input
                                    // leaves both showing the same index.
                                    mViewPager.setCurrentItem(position);
                                }
                            });

                            mNavMenuLayout.setOnItemReSelectedListener(new NavMenuLayout.OnItemReSelectedListener() {
                                @Override
                                public void onItemReSelected(int position) {
                                }
                            });
                            listFragment = new ArrayList<>();
                            listFragment.add(new ZhiweilistFragment());
                            listFragment.add(new DatiFragment());
                            listFragment.add(new FqymyFragment());
                            // MyAdapter reads listFragment directly, which is why the list is
                            // filled just before this call.
                            mViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
                            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    mNavMenuLayout.setSelected(position);
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });
                        } else {
                            // Same setup as the branch above except that the first tab holds
                            // DaikuanFragment instead of ZhiweilistFragment.
                            mNavMenuLayout = findViewById(R.id.nav_layout);
                            mViewPager = findViewById(R.id.viewpager);
                            mViewPager.setOffscreenPageLimit(3);
                            mNavMenuLayout.setIconRes(iconRes)
                                    .setIconResSelected(iconResSelected)
                                    .setTextRes(textRes)
                                    .setIconSize(BaseUtils.dip2px(TrueHomeActivity.this, 20), BaseUtils.dip2px(TrueHomeActivity.this, 20))
                                    .setTextColor(getResources().getColor(R.color.color_999999))
                                    .setTextColorSelected(getResources().getColor(R.color.colorPrimary))
                                    .setSelected(position);
                            mNavMenuLayout.setOnItemSelectedListener(new NavMenuLayout.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(int position) {
                                    mViewPager.setCurrentItem(position);
                                }
                            });

                            mNavMenuLayout.setOnItemReSelectedListener(new NavMenuLayout.OnItemReSelectedListener() {
                                @Override
                                public void onItemReSelected(int position) {
                                }
                            });
                            listFragment = new ArrayList<>();
                            listFragment.add(new DaikuanFragment());
                            listFragment.add(new DatiFragment());
                            listFragment.add(new FqymyFragment());
                            mViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
                            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    mNavMenuLayout.setSelected(position);
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });
                        }
                    }
                });
    }

    /**
     * Serves fragments straight from the activity's listFragment by index, so the page count is
     * the list size, three in both setups.
     */
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return listFragment.get(position);
        }

        @Override
        public int getCount() {
            return listFragment.size();
        }
    }

    /**
     * True only during the 2500 ms after a first back press; the handler is created on the main
     * thread with the activity, so the reset runs there too.
     */
    private boolean back = false;
    private Handler handler = new Handler();

    @Override
    public void onBackPressed() {
        // Example: back at 0 ms shows the toast and arms the flag, a second press at 1000 ms
        // finishes; if the second press comes at 3000 ms the flag has already been reset, so it
        // only shows the toast again.
        if (back) {
            finish();
        } else {
            back = true;
            Toast.makeText(this, "再按一次返回键退出应用", Toast.LENGTH_SHORT).show();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    back = false;
                }
            }, 2500);
        }
    }

    /**
     * 获取应用程序meta值
     */
    public static String getAppMetaData(Context ctx, String metaKey) {
        // Returns null when ctx is null, the key is empty, the package lookup fails, the app has
        // no meta-data, or the key is missing or not a string value; metaKey itself must be
        // non-null because equals is called on it.
        String resultData = null;
        if (ctx != null && !metaKey.equals("")) {
            try {
                PackageManager packageManager = ctx.getPackageManager();
                if (packageManager != null) {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                            ctx.getPackageName(),
                            PackageManager.GET_META_DATA);
                    if (applicationInfo != null && applicationInfo.metaData != null) {
                        resultData = applicationInfo.metaData.getString(metaKey);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return resultData;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; the event's content is ignored and any SelectpositionEventBean
     * switches to page index 1, the second tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(SelectpositionEventBean selectpositionEventBean) {
        mViewPager.setCurrentItem(1);
    }
}
