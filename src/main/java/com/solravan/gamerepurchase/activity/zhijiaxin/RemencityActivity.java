/*
 * Lets the user pick a city and passes the choice back through EventBus. On init it posts a signed
 * request to the cities endpoint, copies the string array in "data" into list and shows it as a
 * four-column grid. Tapping a grid entry posts a CityEventbusBean with that name and closes the
 * screen. The commit view instead sends the typed text with every "市" removed, and rejects empty
 * input with a toast. The base header is hidden, and the layout's own back view closes the screen.
 */
package com.solravan.gamerepurchase.activity.zhijiaxin;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solravan.gamerepurchase.BaseActivity;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.eventbusbean.CityEventbusBean;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.adapter.RemencityAdapter;
import com.solravan.gamerepurchase.utils.BaseUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemencityActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * City names in server order; the grid's item positions index into this list.
     */
    private List<String> list=new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.zjx_activity_remencity;
    }

    @Override
    protected void initView() {
        super.initView();
        toggleBaseHeader(false);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty field is rejected; text made only of spaces is accepted
                // and sent.
                if(et.getText().toString().equals("")){
                    showToast("请填写城市");
                }else{
                    // replace removes every occurrence of the character, so "深圳市" is sent as "深圳".
                    // Names picked from the grid at 477 are sent unchanged.
                    EventBus.getDefault().post(new CityEventbusBean(et.getText().toString().replace("市","")));
                    finish();
                }
            }
        });
        String timestamp = String.valueOf(System.currentTimeMillis());
        OkGo.<String>post("http://backend.example/api/zjx/citys.html")
                .params("timestemp",timestamp)
                .params("sign",BaseUtils.getMD5(timestamp+"YOUR_SIGN_SALT"))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json=response.body();
                        try {
                            JSONObject jsonObject=new JSONObject(json);
                            String data=jsonObject.getString("data");
                            JSONArray jsonArray=new JSONArray(data);
                            // An empty array leaves the RecyclerView with no layout manager or
                            // adapter, so the grid stays blank.
                            if(jsonArray.length()>0){
                                for (int i=0;i<jsonArray.length();i++){
                                    // Each element is cast to String. A non-string element throws
                                    // ClassCastException, which the JSONException catch does not
                                    // handle.
                                    list.add((String) jsonArray.get(i));
                                }
                                RemencityAdapter remencityAdapter = new RemencityAdapter(RemencityActivity.this, list,new RvListener()
                                {
                                    @Override
                                    public void onItemClick(int id, int position) {
                                        EventBus.getDefault().post(new CityEventbusBean(list.get(position)));
                                        RemencityActivity.this.finish();
                                    }
                                });
                                // The layout manager and adapter are set once, after the whole
                                // list has been filled, so the grid shows the complete set on
                                // first draw.
                                rv.setLayoutManager(new GridLayoutManager(RemencityActivity.this,4));
                                rv.setAdapter(remencityAdapter);
                            }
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
