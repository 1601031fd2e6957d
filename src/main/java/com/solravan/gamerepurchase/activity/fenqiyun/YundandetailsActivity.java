/*
 * Shows one order's details for the "id" string extra and lets the user change its status.
 * initView posts a signed request to the detail endpoint and copies eleven fields of the
 * response's "data" object into the bound text views. The cancel view posts the same id with
 * status "1" to the edit endpoint and closes the screen on code "200"; otherwise it shows the
 * server's "msg" as a toast. Each request carries a millisecond timestamp and a sign computed from
 * that same timestamp, so the two values have to come from one variable.
 */
package com.solravan.gamerepurchase.activity.fenqiyun;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solravan.gamerepurchase.BaseActivity;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.utils.BaseUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class YundandetailsActivity extends BaseActivity {
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.danhao)
    TextView danhao;
    @BindView(R.id.xingming)
    TextView xingming;
    @BindView(R.id.dianhua)
    TextView dianhua;
    @BindView(R.id.shifadi)
    TextView shifadi;
    @BindView(R.id.mudidi)
    TextView mudidi;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.cartype)
    TextView cartype;
    @BindView(R.id.huowutype)
    TextView huowutype;
    @BindView(R.id.huowutiji)
    TextView huowutiji;
    @BindView(R.id.huowuzhongliang)
    TextView huowuzhongliang;
    @BindView(R.id.beizhu)
    TextView beizhu;
    @Override
    protected int getLayoutId() {
        return R.layout.fqy_yundandetails;
    }

    @Override
    protected void initView() {
        super.initView();
        // Read once here and captured by the click listener, so the detail request and any later
        // edit request send the same id.
        String id=getIntent().getStringExtra("id");
        setHeaderTitle("详情");
        String timestamp = String.valueOf(System.currentTimeMillis());
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh timestamp for each tap, shadowing the one from 56, so the edit request's
                // sign matches the time of the tap rather than the time the screen opened.
                String timestamp = String.valueOf(System.currentTimeMillis());
                // request signature: MD5 of timestamp plus shared salt
                OkGo.<String>post("http://backend.example/api/order/edit.html")
                        .params("timestemp",timestamp)
                        .params("status","1")
                        .params("sign",BaseUtils.getMD5(timestamp+"YOUR_SIGN_SALT"))
                        .params("id",id)
                        .tag(this)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String json=response.body();
                                try {
                                    JSONObject jsonObject=new JSONObject(json);
                                    // getString returns a non-string value in its text form, so a
                                    // numeric 200 also matches "200". Any other code keeps the
                                    // screen open and shows "msg".
                                    if(jsonObject.getString("code").equals("200")){
                                        finish();
                                    }else{
                                        showToast(jsonObject.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    // Malformed JSON or a missing "code" or "msg" key only prints
                                    // the stack trace, and the screen stays open with no message.
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });
        // Tagged with the activity, so OkGo can cancel it by that tag.
        OkGo.<String>post("http://backend.example/api/order/detail.html")
                .params("timestemp",timestamp)
                .params("sign",BaseUtils.getMD5(timestamp+"YOUR_SIGN_SALT"))
                .params("id",id)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json=response.body();
                        try {
                            JSONObject jsonObject=new JSONObject(json);
                            // "data" is read as text and parsed again as an object. getString
                            // gives a nested object's JSON text, so this works whether data
                            // arrives as an object or as a JSON-encoded string.
                            String data=jsonObject.getString("data");
                            JSONObject jsonObject1=new JSONObject(data);
                            // Fields are filled in this order, and a missing key throws at that
                            // point. Views before it already show server values, and the rest keep
                            // their layout text.
                            danhao.setText(jsonObject1.getString("number"));
                            xingming.setText(jsonObject1.getString("name"));
                            dianhua.setText(jsonObject1.getString("phone"));
                            shifadi.setText(jsonObject1.getString("addrfrom"));
                            mudidi.setText(jsonObject1.getString("addrto"));
                            time.setText(jsonObject1.getString("sendtime"));
                            cartype.setText(jsonObject1.getString("chechang"));
                            huowutype.setText(jsonObject1.getString("huowu"));
                            huowutiji.setText(jsonObject1.getString("huowutiji"));
                            huowuzhongliang.setText(jsonObject1.getString("huowuzhongliang"));
                            beizhu.setText(jsonObject1.getString("comments"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failed request gets nothing beyond the base callback's handling, so
                        // the views stay as inflated.
                        super.onError(response);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
