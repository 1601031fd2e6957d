/*
 * Creates a shipment waybill. The commit button requires every field except the remark and builds
 * the parameter map with the stored "fqyuid" user id. It then posts the map to Urls.ADDYUNDAN. On
 * a "200" reply it opens YundandetailsActivity with the new waybill id and closes itself;
 * otherwise it shows the server's message.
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
 * 发货：填运单，下单成功后打开运单详情
 */
public class FahuoActivity extends BaseActivity {
    @BindView(R.id.xingming)
    EditText xingming;
    @BindView(R.id.dianhua)
    EditText dianhua;
    @BindView(R.id.shifadi)
    EditText shifadi;
    @BindView(R.id.mudidi)
    EditText mudidi;
    @BindView(R.id.time)
    EditText time;
    @BindView(R.id.cartype)
    EditText cartype;
    @BindView(R.id.huowutype)
    EditText huowutype;
    @BindView(R.id.huowutiji)
    EditText huowutiji;
    @BindView(R.id.huowuzhongliang)
    EditText huowuzhongliang;
    @BindView(R.id.beizhu)
    EditText beizhu;
    @BindView(R.id.commit)
    TextView commit;

    @Override
    protected int getLayoutId() {
        return R.layout.fqy_fahuo;
    }

    @Override
    protected void initView() {
        super.initView();
        setHeaderTitle("发货");
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 除备注外都必填，提示语就是输入框的 hint
                EditText[] required = {xingming, dianhua, shifadi, mudidi, time, cartype, huowutype, huowutiji, huowuzhongliang};
                // Fields are checked in array order, and the first empty one ends the check. Each
                // press therefore shows a single prompt, for the earliest missing field.
                for (EditText et : required) {
                    if (et.getText().toString().equals("")) {
                        // The hint text doubles as the error prompt, so changing a hint in the
                        // layout also changes this message.
                        showToast(et.getHint().toString());
                        return;
                    }
                }
                // The keys are the server's parameter names: cartype is sent as "chechang" and
                // huowutype as "huowu".
                Map<String, Object> params = new HashMap<>();
                // An empty string goes out as userid when no "fqyuid" has been stored, because ""
                // is the default here.
                DXEApplication.mInstance().put(params, "userid", ShareDataUtils.getString(FahuoActivity.this, "fqyuid", ""));
                DXEApplication.mInstance().put(params, "name", xingming.getText().toString());
                DXEApplication.mInstance().put(params, "phone", dianhua.getText().toString());
                DXEApplication.mInstance().put(params, "addrfrom", shifadi.getText().toString());
                DXEApplication.mInstance().put(params, "addrto", mudidi.getText().toString());
                DXEApplication.mInstance().put(params, "sendtime", time.getText().toString());
                DXEApplication.mInstance().put(params, "chechang", cartype.getText().toString());
                DXEApplication.mInstance().put(params, "huowu", huowutype.getText().toString());
                DXEApplication.mInstance().put(params, "huowutiji", huowutiji.getText().toString());
                DXEApplication.mInstance().put(params, "huowuzhongliang", huowuzhongliang.getText().toString());
                // The remark is sent even when empty, since it is not in the required list.
                DXEApplication.mInstance().put(params, "comments", beizhu.getText().toString());
                OkGo.<String>post(Urls.ADDYUNDAN)
                        .params(DXEApplication.mInstance().encryptionParm(params))
                        .tag(this)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    // Unlike the login and verification screens, this one shows
                                    // the message only on failure; success goes straight to the
                                    // details.
                                    if (jsonObject.getString("code").equals("200")) {
                                        Intent intent = new Intent();
                                        intent.setClass(FahuoActivity.this, YundandetailsActivity.class);
                                        // The reply's data.id identifies the new waybill; the
                                        // details screen receives only this id.
                                        intent.putExtra("id", jsonObject.getJSONObject("data").getString("id"));
                                        startActivity(intent);
                                        // Finishing after startActivity means back from the
                                        // details screen skips the already submitted form.
                                        finish();
                                    } else {
                                        // The form keeps its contents after a non-200 reply, so
                                        // the user can adjust and resend.
                                        showToast(jsonObject.getString("msg"));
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
