/*
 * Submits real-name verification: name, ID number and the stored "fqyuid" go to Urls.ALLINFO. On a
 * "200" reply the screen closes, first opening FahuoActivity when the "type" extra was "1". A
 * caller can use this to chain verification into the shipment form.
 */
package com.solravan.gamerepurchase.activity.fenqiyun;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.solravan.gamerepurchase.BaseActivity;
import com.solravan.gamerepurchase.DXEApplication;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.utils.ShareDataUtils;
import com.solravan.gamerepurchase.utils.Urls;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证：姓名 + 身份证号；type 为 "1" 时认证后去发货
 */
public class ShenfenActivity extends BaseActivity {
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.idcard)
    EditText idcard;
    @BindView(R.id.commit)
    TextView commit;

    @Override
    protected int getLayoutId() {
        return R.layout.fqy_shenfen;
    }

    @Override
    protected void initView() {
        super.initView();
        setHeaderTitle("实名认证");
        // Read once, before the listener, so the click handler can capture it. Null or any value
        // other than "1" just closes the screen after success.
        final String type = getIntent().getStringExtra("type");
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (name.getText().toString().equals("")) {
                    showToast("请输入姓名");
                    return;
                }
                // Only emptiness is checked; the ID number's format is left to the server.
                if (idcard.getText().toString().equals("")) {
                    showToast("请输入身份证号");
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                DXEApplication.mInstance().put(params, "userid", ShareDataUtils.getString(ShenfenActivity.this, "fqyuid", ""));
                DXEApplication.mInstance().put(params, "name", name.getText().toString());
                DXEApplication.mInstance().put(params, "idcard", idcard.getText().toString());
                OkGo.<String>post(Urls.ALLINFO)
                        .params(DXEApplication.mInstance().encryptionParm(params))
                        .tag(this)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    // The server message is shown for both success and failure.
                                    showToast(jsonObject.getString("msg"));
                                    if (jsonObject.getString("code").equals("200")) {
                                        // With type "1" the shipment form starts before this
                                        // screen finishes, so back from that form returns to
                                        // whatever opened verification.
                                        if ("1".equals(type)) {
                                            Intent intent = new Intent();
                                            intent.setClass(ShenfenActivity.this, FahuoActivity.class);
                                            startActivity(intent);
                                        }
                                        // finish runs after every success, whether or not the
                                        // shipment form was started; after a failure the entered
                                        // data stays.
                                        finish();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });
    }
}
