/*
 * Shows the details of one item and lets the user favorite it. initView reads the item id and city
 * from the launching Intent. It posts them to the detail endpoint and fills the bound TextViews
 * from the nested data object. The favorite icon posts the same id and city plus the stored user
 * id, and closes the screen when the server answers code 200. Both requests are signed the same
 * way with a fresh millisecond timestamp, and a JSON parse failure only prints a stack trace.
 */
package com.solravan.gamerepurchase.activity.zhijiaxin;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solravan.gamerepurchase.BaseActivity;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.utils.BaseUtils;
import com.solravan.gamerepurchase.utils.ShareDataUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhiweidetailsActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.jianjie)
    TextView jianjie;
    @BindView(R.id.shoucang)
    ImageView shoucang;
    @BindView(R.id.neirong)
    TextView neirong;

    @Override
    protected int getLayoutId() {
        return R.layout.zjx_activity_zhiweidetails;
    }

    /**
     * The favorite handler and the detail request both capture id and city as final locals, so
     * they use the values from the launching Intent. Either value is null when its extra was not
     * supplied.
     */
    @Override
    protected void initView() {
        super.initView();
        toggleBaseHeader(false);
        final String id = getIntent().getStringExtra("id");
        final String city = getIntent().getStringExtra("city");
        // Favoriting sends the same id under the pid key, plus the user id read from shared
        // preferences under fqyuid, which is an empty string when nothing is stored.
        shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String time = String.valueOf(System.currentTimeMillis());
                // sign is the MD5 of the timestamp followed by the shared salt
                OkGo.<String>post("http://service.example/api/zjx/shoucang.html")
                        .params("timestemp", time)
                        .params("sign", BaseUtils.getMD5(time + "YOUR_API_SALT"))
                        .params("pid", id)
                        .params("city", city)
                        .params("userid",ShareDataUtils.getString(ZhiweidetailsActivity.this,"fqyuid",""))
                        .tag(this)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String data = response.body();
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    String code = jsonObject.getString("code");
                                    // Only the string "200" counts as success. Any other code, or
                                    // a missing code field (getString then throws JSONException),
                                    // leaves the screen open with no message.
                                    if (code.equals("200")){
                                        showToast("收藏成功");
                                        finish();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });

        // The detail request runs once per initView, independently of the favorite click, and gets
        // its own timestamp and signature.
        String time = String.valueOf(System.currentTimeMillis());
        OkGo.<String>post("http://service.example/api/zjx/detail.html")
                .params("timestemp", time)
                .params("sign", BaseUtils.getMD5(time + "YOUR_API_SALT"))
                .params("id", id)
                .params("city", city)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // The data field is read as a string and parsed again, which works
                            // whether the server sends a nested object or a JSON-encoded string.
                            JSONObject data2 = new JSONObject(jsonObject.getString("data"));
                            // getString throws on the first missing key, so views set before it
                            // keep their new text and every view after it keeps its layout text.
                            title.setText(data2.getString("title"));
                            // Units are appended locally: xingzi "8000" shows as "8000元/月", and
                            // xuqiu "3" shows as "3个".
                            money.setText(data2.getString("xingzi") + "元/月");
                            num.setText(data2.getString("xuqiu") + "个");
                            text1.setText(data2.getString("line1"));
                            text2.setText(data2.getString("line2"));
                            text3.setText(data2.getString("line3"));
                            jianjie.setText(data2.getString("jianjie"));
                            neirong.setText(data2.getString("neirong"));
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
}
