/*
 * Robolectric tests of the job favourites flow. The first collects job 6 from its details screen
 * as user 2, then finds it as row 0 of a new favourites screen. The second, as user 1, opens a
 * saved job from the favourites list and then deletes it.
 */
package com.solravan.gamerepurchase.activity.zhijiaxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solravan.gamerepurchase.AppTestBase;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.activity.TrueHomeActivity;
import com.solravan.gamerepurchase.utils.ShareDataUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ZjxshoucangActivityTest extends AppTestBase {

    @Test
    public void detailsShowTheJobAndCollectItForTheUser() throws Exception {
        ShareDataUtils.setString(RuntimeEnvironment.getApplication(), "fqyuid", "2");
        Intent intent = new Intent().putExtra("id", "6").putExtra("city", "上海");
        ZhiweidetailsActivity details = start(ZhiweidetailsActivity.class, intent);
        View screen = details.getWindow().getDecorView();
        // Wait on the title because the details arrive after start; the fields checked next are
        // read without waiting.
        await(() -> text(screen, R.id.title).equals("Java开发工程师"));
        assertEquals("15000元/月", text(screen, R.id.money));
        assertTrue(text(screen, R.id.text1).startsWith("一线3年平均薪资"));
        assertTrue(text(screen, R.id.neirong).length() > 0);
        click(screen, R.id.shoucang);
        awaitToast("收藏成功");
        // A successful collect must also close the details screen.
        assertTrue(details.isFinishing());

        RecyclerView rv = (RecyclerView) start(ZjxshoucangActivity.class, new Intent()).findViewById(R.id.rv);
        awaitRows(rv, 1);
        assertEquals("Java开发工程师", text(row(rv, 0), R.id.title));
    }

    @Test
    public void favouritesOpenDetailsAndReloadAfterDelete() throws Exception {
        ShareDataUtils.setString(RuntimeEnvironment.getApplication(), "fqyuid", "1");
        TrueHomeActivity home = home(2);
        click(home.getWindow().getDecorView(), R.id.shoucang);
        ZjxshoucangActivity favourites = next(home, ZjxshoucangActivity.class);
        RecyclerView rv = (RecyclerView) favourites.findViewById(R.id.rv);
        awaitRows(rv, 1);
        // The row click must pass that favourite's id and city to the details screen as extras.
        row(rv, 0).performClick();
        ZhiweidetailsActivity details = next(favourites, ZhiweidetailsActivity.class);
        assertEquals("南京", details.getIntent().getStringExtra("city"));
        assertEquals("1", details.getIntent().getStringExtra("id"));

        // After the delete the list reloads; the ll view showing while the list is gone is the
        // empty state.
        click(row(rv, 0), R.id.delete);
        await(() -> favourites.findViewById(R.id.ll).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rv.getVisibility());
    }
}
