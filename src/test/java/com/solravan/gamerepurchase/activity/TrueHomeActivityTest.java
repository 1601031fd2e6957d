/*
 * Checks the home screen: the three pages it builds, how the bottom menu and the pager stay in
 * step, the double back press that exits, and how the page list looks when the channel answer is
 * unreadable or the channel meta-data is set.
 */
package com.solravan.gamerepurchase.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.git.navmenu.NavMenuLayout;
import com.sun.net.httpserver.HttpServer;
import com.solravan.gamerepurchase.AppTestBase;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.fragment.fenqiyun.FqymyFragment;
import com.solravan.gamerepurchase.fragment.huajianji.DaikuanFragment;
import com.solravan.gamerepurchase.fragment.zhijiaxin.DatiFragment;
import com.solravan.gamerepurchase.fragment.zhijiaxin.ZhiweilistFragment;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class TrueHomeActivityTest extends AppTestBase {

    @Test
    public void homeBuildsMenuAndPagerSwitchesPagesAndExitsOnSecondBack() throws Exception {
        TrueHomeActivity home = home(0);
        assertEquals(3, home.listFragment.size());
        assertTrue(home.listFragment.get(0) instanceof ZhiweilistFragment);
        assertTrue(home.listFragment.get(1) instanceof DatiFragment);
        assertTrue(home.listFragment.get(2) instanceof FqymyFragment);
        NavMenuLayout menu = (NavMenuLayout) home.findViewById(R.id.nav_layout);
        // Each menu item is a ViewGroup whose second child is its label.
        TextView first = (TextView) ((ViewGroup) menu.getChildAt(0)).getChildAt(1);
        TextView second = (TextView) ((ViewGroup) menu.getChildAt(1)).getChildAt(1);
        assertEquals("职引", second.getText().toString());
        // A menu click moves the pager, and moving the pager recolours the labels: colorPrimary
        // for the selected page, color_999999 for the others.
        menu.getChildAt(1).performClick();
        assertEquals(1, home.mViewPager.getCurrentItem());
        home.mViewPager.setCurrentItem(0);
        assertEquals(home.getResources().getColor(R.color.colorPrimary), first.getCurrentTextColor());
        assertEquals(home.getResources().getColor(R.color.color_999999), second.getCurrentTextColor());
        TextView third = (TextView) ((ViewGroup) menu.getChildAt(2)).getChildAt(1);
        home.mViewPager.setCurrentItem(2);
        assertEquals("我的", third.getText().toString());
        assertEquals(home.getResources().getColor(R.color.colorPrimary), third.getCurrentTextColor());

        // The first back press only shows the toast; the second, right after it, finishes the
        // activity.
        home.onBackPressed();
        assertEquals("再按一次返回键退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void unreadableChannelAnswerStillBuildsTheDefaultPages() throws Exception {
        // A second local server answers every path with status 200 and the two-byte body {}.
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        broken.start();
        System.setProperty("http.proxyPort", String.valueOf(broken.getAddress().getPort()));
        try {
            TrueHomeActivity home = home(0);
            assertTrue(home.listFragment.get(0) instanceof ZhiweilistFragment);
            assertEquals(3, ((NavMenuLayout) home.findViewById(R.id.nav_layout)).getChildCount());
        } finally {
            // Stopped in finally so a failed assertion does not leave the port bound.
            broken.stop(0);
        }
    }

    @Test
    public void switchedChannelPutsLoanProductsFirst() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The channel value is written into the package's meta-data before home() starts the
        // activity, so it is already in place when the activity starts.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(pkg).applicationInfo.metaData.putString("UMENG_CHANNEL", "huawei");
        TrueHomeActivity home = home(0);
        assertTrue(home.listFragment.get(0) instanceof DaikuanFragment);
        RecyclerView rv = (RecyclerView) home.findViewById(R.id.rv_secendflase);
        // Two rows are expected; the first row's title is then followed into the details screen.
        awaitRows(rv, 2);
        assertEquals("极速贷", text(row(rv, 0), R.id.title));
        row(rv, 0).performClick();
        SecendDetailsActivity details = next(home, SecendDetailsActivity.class);
        assertEquals("极速贷", text(details.getWindow().getDecorView(), R.id.title));
    }
}
