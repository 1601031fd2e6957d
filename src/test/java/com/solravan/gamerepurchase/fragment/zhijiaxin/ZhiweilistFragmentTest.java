/*
 * Robolectric tests of home tab 0, the job list. The list must follow the sort tab and pass id and
 * city to the details screen. The first-run dialog must show once, and each of its two image
 * buttons must close it and move the pager to page 1. Picking or typing a city must reload the
 * list.
 */
package com.solravan.gamerepurchase.fragment.zhijiaxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solravan.gamerepurchase.AppTestBase;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.activity.TrueHomeActivity;
import com.solravan.gamerepurchase.activity.zhijiaxin.RemencityActivity;
import com.solravan.gamerepurchase.activity.zhijiaxin.ZhiweidetailsActivity;
import com.solravan.gamerepurchase.utils.dialog.WuyouDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ZhiweilistFragmentTest extends AppTestBase {

    @Test
    public void listFollowsTabAndOpensDetails() throws Exception {
        TrueHomeActivity home = home(0);
        RecyclerView rv = (RecyclerView) home.findViewById(R.id.rv);
        awaitRows(rv, 4);
        View first = row(rv, 0);
        assertEquals("Java开发工程师", text(first, R.id.title));
        // Five fields are joined with spaces so one assert checks them all.
        assertEquals("12000 1500 12000 9000 1500", text(first, R.id.money) + " " + text(first, R.id.num) + " "
                + text(first, R.id.text1) + " " + text(first, R.id.text2) + " " + text(first, R.id.text3));
        // Switching to xuqiu must reload the list and move the tab underline and colour to it.
        click(home.getWindow().getDecorView(), R.id.xuqiu);
        await(() -> text(row(rv, 0), R.id.title).equals("护士"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.viewXuqiu).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.viewZonghe).getVisibility());
        assertEquals(home.getResources().getColor(R.color.colorPrimary), ((TextView) home.findViewById(R.id.xuqiu)).getCurrentTextColor());
        row(rv, 0).performClick();
        // Robolectric records started intents instead of launching them; this reads the one the
        // row click sent.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ZhiweidetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("4", intent.getStringExtra("id"));
        assertEquals("南京", intent.getStringExtra("city"));
    }

    @Test
    public void firstRunDialogShowsOnceAndItsTestButtonOpensTheQuiz() throws Exception {
        TrueHomeActivity home = home(0);
        // Starting home shows the dialog at once, so it is the latest one.
        WuyouDialog dialog = (WuyouDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.getWindow().getDecorView(), R.id.iv1);
        assertFalse(dialog.isShowing());
        assertEquals(1, ((ViewPager) home.findViewById(R.id.viewpager)).getCurrentItem());

        // A second home start must not add a dialog; the shown count stays at the first one.
        home(0);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // iv2 is tested on a dialog built directly, since the first-run one does not come back.
        WuyouDialog again = new WuyouDialog(home);
        again.show();
        click(again.getWindow().getDecorView(), R.id.iv2);
        assertFalse(again.isShowing());
        assertEquals(1, ((ViewPager) home.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void chosenOrTypedCityReloadsTheList() throws Exception {
        TrueHomeActivity home = home(0);
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this
        // finds the list fragment at page 0; detach and attach then rebuild its view.
        Fragment list = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
        home.getSupportFragmentManager().beginTransaction().detach(list).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(list).commitNow();
        RecyclerView rv = (RecyclerView) home.findViewById(R.id.rv);
        awaitRows(rv, 4);
        click(home.getWindow().getDecorView(), R.id.city);
        RemencityActivity cities = next(home, RemencityActivity.class);
        RecyclerView grid = (RecyclerView) cities.findViewById(R.id.rv);
        awaitRows(grid, 8);
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("上海", text(row(grid, 1), R.id.tv));
        // Picking 上海 must close the city screen and reload home's list, now 3 rows.
        row(grid, 1).performClick();
        assertTrue(cities.isFinishing());
        awaitRows(rv, 3);
        assertEquals("上海", text(home.getWindow().getDecorView(), R.id.city));

        // A city screen started directly must still update the home list.
        RemencityActivity typed = start(RemencityActivity.class, new Intent());
        // Committing with the field empty is refused first.
        click(typed.getWindow().getDecorView(), R.id.commit);
        awaitToast("请填写城市");
        ((EditText) typed.findViewById(R.id.et)).setText("北京市");
        click(typed.getWindow().getDecorView(), R.id.commit);
        await(() -> home.findViewById(R.id.ll).getVisibility() == View.VISIBLE);
        // The typed "北京市" shows as "北京", without the trailing 市; the ll view showing and the list
        // hiding mark an empty result.
        assertEquals("北京", text(home.getWindow().getDecorView(), R.id.city));
        assertEquals(View.GONE, rv.getVisibility());
    }
}
