/*
 * Edits one existing income or expense record. initView fills the form from intent extras, allows
 * typing a category only when "isQita" is "1", and lets the user switch between income and
 * expense. Commit requires category and amount, posts every field to Urls.EDIT and, on a "200"
 * reply, sends refresh events to the index and bill lists before closing.
 */
package com.solravan.gamerepurchase.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.solravan.gamerepurchase.BaseActivity;
import com.solravan.gamerepurchase.DXEApplication;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.eventbusbean.IndexRefreshBean;
import com.solravan.gamerepurchase.eventbusbean.ZhangdanRefreshBean;
import com.solravan.gamerepurchase.utils.Urls;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑一笔收入或支出；类别为“其他”(isQita "1") 时可以自己填类别
 */
public class ShouruorZhichuActivity2 extends BaseActivity {
    @BindView(R.id.shouru)
    TextView shouru;
    @BindView(R.id.zhichu)
    TextView zhichu;
    @BindView(R.id.category)
    EditText category;
    @BindView(R.id.amount)
    EditText amount;
    @BindView(R.id.day)
    EditText day;
    @BindView(R.id.comments)
    EditText comments;
    @BindView(R.id.commit)
    TextView commit;

    /**
     * Holds "1" for income and "0" for expense, sent as the moneytype parameter. It is set only
     * through setMoneytype, so the label colours always match it.
     */
    private String moneytype;  //支付类型 "1" 收入

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shouruorzhichu2;
    }

    @Override
    protected void initView() {
        super.initView();
        setHeaderTitle("编辑");
        // Both values are final so the commit listener can capture them. They are sent back
        // unchanged, with id naming the record to edit.
        final String id = getIntent().getStringExtra("id");
        final String iconstring = getIntent().getStringExtra("iconstring");
        // Going through setMoneytype stores the incoming type and also colours the labels; any
        // value other than "1" is shown as expense.
        setMoneytype(getIntent().getStringExtra("zhifuleixing"));
        category.setText(getIntent().getStringExtra("type"));
        // Only the "其他" category can be edited. A fixed category keeps the name that was passed in
        // and cannot be changed.
        category.setEnabled("1".equals(getIntent().getStringExtra("isQita")));
        amount.setText(getIntent().getStringExtra("amount"));
        day.setText(getIntent().getStringExtra("day"));
        comments.setText(getIntent().getStringExtra("comments"));
        shouru.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMoneytype("1");
            }
        });
        zhichu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMoneytype("0");
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only category and amount are required; day and comments may go as empty strings.
                // The amount is sent as typed, with no numeric check here.
                if (category.getText().toString().equals("")) {
                    showToast("请输入类别");
                    return;
                }
                if (amount.getText().toString().equals("")) {
                    showToast("请输入金额");
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                DXEApplication.mInstance().put(params, "id", id);
                DXEApplication.mInstance().put(params, "moneytype", moneytype);
                DXEApplication.mInstance().put(params, "category", category.getText().toString());
                DXEApplication.mInstance().put(params, "amount", amount.getText().toString());
                DXEApplication.mInstance().put(params, "day", day.getText().toString());
                DXEApplication.mInstance().put(params, "comments", comments.getText().toString());
                DXEApplication.mInstance().put(params, "icon", iconstring);
                // The same map feeds encryptionParm, which adds the timestamp and sign expected
                // with every request.
                OkGo.<String>post(Urls.EDIT)
                        .params(DXEApplication.mInstance().encryptionParm(params))
                        .tag(this)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    showToast(jsonObject.getString("msg"));
                                    if (jsonObject.getString("code").equals("200")) {
                                        // Two events are posted, one per list screen.
                                        // IndexFragment's handler reloads on receipt and does not
                                        // read the "1" message.
                                        EventBus.getDefault().post(new IndexRefreshBean("1"));
                                        EventBus.getDefault().post(new ZhangdanRefreshBean("1"));
                                        // On failure the screen stays open with the server message
                                        // shown, so the edit can be corrected and sent again.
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

    /**
     * Example: type "1" colours shouru with moneyzheng and zhichu with color_999999; type "0"
     * colours shouru with color_999999 and zhichu with color_333333.
     */
    private void setMoneytype(String type) {
        moneytype = type;
        shouru.setTextColor(getResources().getColor("1".equals(type) ? R.color.moneyzheng : R.color.color_999999));
        zhichu.setTextColor(getResources().getColor("1".equals(type) ? R.color.color_999999 : R.color.color_333333));
    }
}
