/*
 * One button posts the phone number to Urls.GETCODE to request a verification code. The other
 * posts phone and code to Urls.LOGIN. Both requests go through DXEApplication.encryptionParm, so
 * each carries the timestamp and sign. When the login reply has code "200", the returned user id
 * is stored under both "fqyuid" and "hjjuid", the keys other screens read as the current user, and
 * the screen closes.
 */
package com.solravan.gamerepurchase.activity;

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
 * 手机号 + 验证码登录，用户 id 存为 fqyuid 和 hjjuid
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.getcode)
    TextView getcode;
    @BindView(R.id.login)
    TextView login;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        super.initView();
        setHeaderTitle("登录");
        getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is rejected here; the number's format is left to the server.
                if (phone.getText().toString().equals("")) {
                    showToast("请输入手机号");
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                DXEApplication.mInstance().put(params, "phone", phone.getText().toString());
                OkGo.<String>post(Urls.GETCODE)
                        .params(DXEApplication.mInstance().encryptionParm(params))
                        .tag(this)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    // The server's "msg" is shown whatever the outcome. A body
                                    // that is not JSON, or that lacks "msg", throws JSONException,
                                    // which is only printed, so the user sees no message.
                                    showToast(new JSONObject(response.body()).getString("msg"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must be non-empty before anything is sent. The phone is checked
                // first, so with both empty only the phone prompt appears.
                if (phone.getText().toString().equals("")) {
                    showToast("请输入手机号");
                    return;
                }
                if (code.getText().toString().equals("")) {
                    showToast("请输入验证码");
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                DXEApplication.mInstance().put(params, "phone", phone.getText().toString());
                DXEApplication.mInstance().put(params, "code", code.getText().toString());
                OkGo.<String>post(Urls.LOGIN)
                        .params(DXEApplication.mInstance().encryptionParm(params))
                        .tag(this)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    // The message is toasted before the code check, so it shows on
                                    // failure as well as on success.
                                    showToast(jsonObject.getString("msg"));
                                    // The code is compared as a string; org.json's getString also
                                    // turns a numeric 200 into "200", so either form matches.
                                    if (jsonObject.getString("code").equals("200")) {
                                        String id = jsonObject.getJSONObject("data").getString("id");
                                        // The same id is stored under two keys: FahuoActivity and
                                        // ShenfenActivity read "fqyuid", and IndexFragment reads
                                        // "hjjuid".
                                        ShareDataUtils.setString(LoginActivity.this, "fqyuid", id);
                                        ShareDataUtils.setString(LoginActivity.this, "hjjuid", id);
                                        // The screen finishes only on success; after a failed
                                        // login the entered values stay so the user can retry.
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
