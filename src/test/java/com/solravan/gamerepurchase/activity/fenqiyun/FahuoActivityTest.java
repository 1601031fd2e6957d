/*
 * Walks the ivFahuo path end to end: login by SMS code, identity entry, the shipping form, the
 * resulting waybill and its cancellation. Along the way it checks each screen's empty-input toast
 * and the state left behind.
 */
package com.solravan.gamerepurchase.activity.fenqiyun;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.solravan.gamerepurchase.AppTestBase;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.activity.LoginActivity;
import com.solravan.gamerepurchase.activity.TrueHomeActivity;
import com.solravan.gamerepurchase.utils.ShareDataUtils;

import org.junit.Test;

public class FahuoActivityTest extends AppTestBase {

    /**
     * Sets text directly, without sending key events.
     */
    private void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void shippingLogsInVerifiesShipsAndCancelsTheWaybill() throws Exception {
        TrueHomeActivity home = home(0);
        // While logged out, the button leads to LoginActivity first.
        click(home.getWindow().getDecorView(), R.id.ivFahuo);
        LoginActivity login = next(home, LoginActivity.class);
        View screen = login.getWindow().getDecorView();
        click(screen, R.id.login);
        awaitToast("请输入手机号");
        type(screen, R.id.phone, "13800000001");
        click(screen, R.id.getcode);
        awaitToast("发送成功");
        // Appending 0 to the code the server issued yields a code that cannot match.
        type(screen, R.id.code, server.smsCode("13800000001") + "0");
        click(screen, R.id.login);
        awaitToast("验证码错误");
        type(screen, R.id.code, server.smsCode("13800000001"));
        click(screen, R.id.login);
        await(login::isFinishing);
        // A successful login stores 1 under both fqyuid and hjjuid.
        assertEquals("1", ShareDataUtils.getString(login, "fqyuid", ""));
        assertEquals("1", ShareDataUtils.getString(login, "hjjuid", ""));

        // Once logged in, the same button opens ShenfenActivity with type 1.
        click(home.getWindow().getDecorView(), R.id.ivFahuo);
        ShenfenActivity shenfen = next(home, ShenfenActivity.class);
        assertEquals("1", shenfen.getIntent().getStringExtra("type"));
        screen = shenfen.getWindow().getDecorView();
        click(screen, R.id.commit);
        awaitToast("请输入姓名");
        type(screen, R.id.name, "张三");
        type(screen, R.id.idcard, "320102199001011234");
        click(screen, R.id.commit);
        await(shenfen::isFinishing);

        FahuoActivity fahuo = next(shenfen, FahuoActivity.class);
        screen = fahuo.getWindow().getDecorView();
        click(screen, R.id.commit);
        awaitToast("请输入姓名");
        // fields and values are parallel arrays: fields[i] receives values[i].
        int[] fields = {R.id.xingming, R.id.dianhua, R.id.shifadi, R.id.mudidi, R.id.time, R.id.cartype,
                R.id.huowutype, R.id.huowutiji, R.id.huowuzhongliang};
        String[] values = {"张三", "13800000001", "南京", "上海", "2026-12-20", "9.6米", "家具", "20方", "3吨"};
        for (int i = 0; i < fields.length; i++) {
            type(screen, fields[i], values[i]);
        }
        click(screen, R.id.commit);
        await(fahuo::isFinishing);

        YundandetailsActivity waybill = next(fahuo, YundandetailsActivity.class);
        View details = waybill.getWindow().getDecorView();
        // A danhao that begins with YD shows the waybill has loaded.
        await(() -> text(details, R.id.danhao).startsWith("YD"));
        assertEquals("张三 南京 上海 9.6米 3吨", text(details, R.id.xingming) + " " + text(details, R.id.shifadi) + " "
                + text(details, R.id.mudidi) + " " + text(details, R.id.cartype) + " " + text(details, R.id.huowuzhongliang));
        click(details, R.id.cancel);
        await(waybill::isFinishing);
        // Restarting with the same intent and cancelling again must show the toast 运单已取消.
        YundandetailsActivity again = start(YundandetailsActivity.class, waybill.getIntent());
        click(again.getWindow().getDecorView(), R.id.cancel);
        awaitToast("运单已取消");

        click(home.getWindow().getDecorView(), R.id.ivFahuo);
        // After the identity step, the button goes straight to FahuoActivity, skipping both login
        // and identity.
        next(home, FahuoActivity.class);
    }
}
