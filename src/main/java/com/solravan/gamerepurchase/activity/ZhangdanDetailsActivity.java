/*
 * Shows one bill entry whose id comes from the launching intent: initView posts that id to the
 * detail endpoint, fills the views from the response and caches the entry's fields. The commit
 * button passes those cached fields to ShouruorZhichuActivity2 and closes this screen. The
 * header's right button posts the same id to the delete endpoint, and on code "200" it broadcasts
 * two refresh events and finishes. The cached fields are null until the detail response has been
 * parsed.
 */
package com.solravan.gamerepurchase.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.solravan.gamerepurchase.BaseActivity;
import com.solravan.gamerepurchase.DXEApplication;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.eventbusbean.IndexRefreshBean;
import com.solravan.gamerepurchase.eventbusbean.ZhangdanRefreshBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhangdanDetailsActivity extends BaseActivity {

    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.beizhu)
    TextView beizhu;


    /**
     * Taken from the "id" extra; sent with both the detail and delete requests and forwarded to
     * the edit screen.
     */
    private String id;

    /**
     * These six are set only from the detail response, so tapping commit before it arrives
     * forwards null extras.
     */
    private String amount;  //金额
    private String category;  //花销类型
    private String comments;  //备注
    private String day;  //时间
    private String moneytype;  //支付类型
    private String iconstring;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhangdandetails;
    }

    @Override
    protected void initView() {
        super.initView();

        setHeaderTitle("详情");
        toggleHeaderRightBtn(true);

        id = getIntent().getStringExtra("id");

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ZhangdanDetailsActivity.this, ShouruorZhichuActivity2.class);
                // Comparing from the literal side gives "0" rather than throwing when category is
                // still null.
                if ("其他".equals(category)) {
                    intent.putExtra("isQita", "1");
                } else {
                    intent.putExtra("isQita", "0");
                }
                intent.putExtra("zhifuleixing", moneytype);
                intent.putExtra("type", category);
                intent.putExtra("amount", amount);
                intent.putExtra("day", day);
                intent.putExtra("comments", comments);
                intent.putExtra("iconstring", iconstring);
                intent.putExtra("id", id);
                startActivity(intent);
                // Closing here means back from the next screen does not return to this entry.
                finish();
            }
        });


        Map<String, Object> params = new HashMap<>();


        // The id goes into a plain map that DXEApplication turns into the request parameters
        // through encryptionParm.
        DXEApplication.mInstance().put(params, "id", id);
        OkGo.<String>post("http://api-one.example/api/huajianji/detail.html")
                .params(DXEApplication.mInstance().encryptionParm(params))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            JSONObject jsonObj1 = new JSONObject(json);
                            String data1 = jsonObj1.getString("data");
                            JSONObject jsonObj2 = new JSONObject(data1);

                            // A moneytype of "1" uses the moneyzheng colour and any other value
                            // uses color_333333; the same value is cached and forwarded as
                            // zhifuleixing.
                            if (jsonObj2.getString("moneytype").equals("1")) {
                                money.setTextColor(getResources().getColor(R.color.moneyzheng));
                            } else {
                                money.setTextColor(getResources().getColor(R.color.color_333333));
                            }
                            money.setText(jsonObj2.getString("amount"));
                            title.setText(jsonObj2.getString("category"));
                            time.setText(jsonObj2.getString("day"));
                            beizhu.setText(jsonObj2.getString("comments"));

                            // Because the views are filled first, a missing key such as comments
                            // throws before this point, leaving all six cached fields null while
                            // some views already show data.
                            amount = jsonObj2.getString("amount");
                            category = jsonObj2.getString("category");
                            comments = jsonObj2.getString("comments");
                            day = jsonObj2.getString("day");
                            moneytype = jsonObj2.getString("moneytype");
                            iconstring = jsonObj2.getString("icon");

                            Glide
                                    .with(ZhangdanDetailsActivity.this)
                                    .load(jsonObj2.getString("icon"))
                                    .into(icon);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected void onHeaderRightClicked() {
        super.onHeaderRightClicked();

        Map<String, Object> params = new HashMap<>();


        DXEApplication.mInstance().put(params, "id", id);
        OkGo.<String>post("http://api-one.example/api/huajianji/delete.html")
                .params(DXEApplication.mInstance().encryptionParm(params))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            JSONObject jsonObj1 = new JSONObject(json);
                            // getString turns a numeric code 200 into "200" as well, so either
                            // form matches; on success both refresh events are posted with "1"
                            // before the message is shown and the screen closes, and any other
                            // code only shows the message and stays open.
                            if (jsonObj1.getString("code").equals("200")) {
                                //处理首页收入那相关数据
                                EventBus.getDefault().post(new IndexRefreshBean("1"));
                                //处理账单列表刷新
                                EventBus.getDefault().post(new ZhangdanRefreshBean("1"));
                                showToast(jsonObj1.getString("msg"));
                                finish();
                            } else {
                                showToast(jsonObj1.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
