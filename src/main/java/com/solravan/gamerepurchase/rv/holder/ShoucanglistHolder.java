/*
 * Binds a row exactly as ZhiweilistHolder does, then adds a click handler on the delete view that
 * sends a POST carrying the bean's deleteid. The parameters pass through DXEApplication's put and
 * encryptionParm before sending. The answer is parsed as JSON: code "200" posts ShoucangBean("1")
 * on the default EventBus, and any other code shows msg in a toast. The row itself is not removed
 * here; only the event is posted.
 */
package com.solravan.gamerepurchase.rv.holder;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.solravan.gamerepurchase.DXEApplication;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.eventbusbean.ShoucangBean;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.bean.ZhiweiBean;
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
 * 收藏的职位：和职位列表一样，多一个删除按钮
 */
public class ShoucanglistHolder extends ZhiweilistHolder {
    private Context context;
    private View delete;

    public ShoucanglistHolder(View iv, int type, RvListener rvListener, Context context) {
        super(iv, type, rvListener, context);
        this.context = context;
        this.delete = iv.findViewById(R.id.delete);
    }

    @Override
    public void bindHolder(final ZhiweiBean bean, int position) {
        super.bindHolder(bean, position);
        // The listener is replaced on every bind, so a recycled row deletes the bean it now shows,
        // captured through the final parameter.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> params = new HashMap<>();
                DXEApplication.mInstance().put(params, "id", bean.deleteid);
                // tag(context) groups the request under the holder's context, so OkGo can cancel
                // it by that tag.
                OkGo.<String>post(Urls.DELESHOUCANG)
                        .params(DXEApplication.mInstance().encryptionParm(params))
                        .tag(context)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    // code is compared as a string; a body that is not JSON, or
                                    // that lacks code or msg, ends in the catch and shows nothing.
                                    if (jsonObject.getString("code").equals("200")) {
                                        EventBus.getDefault().post(new ShoucangBean("1"));
                                    } else {
                                        Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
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
