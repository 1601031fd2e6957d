/*
 * Robolectric tests of three rows of the 我的 tab, each reached through open(). News rows open
 * matching details, the yearly bill summary follows a year picker, and bill entries open a details
 * screen that edits and deletes them. The bill tests assert fixed amounts for user 1.
 */
package com.solravan.gamerepurchase.fragment.fenqiyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.solravan.gamerepurchase.AppTestBase;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.activity.ContainerActivity;
import com.solravan.gamerepurchase.activity.SecendDetailsActivity;
import com.solravan.gamerepurchase.activity.ShouruorZhichuActivity2;
import com.solravan.gamerepurchase.activity.TrueHomeActivity;
import com.solravan.gamerepurchase.activity.ZhangdanDetailsActivity;
import com.solravan.gamerepurchase.utils.ShareDataUtils;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class FqymyFragmentTest extends AppTestBase {

    /** Taps a row of 我的 and returns the screen it opens. */
    private ContainerActivity open(int row) throws Exception {
        // Each test runs as user 1, stored under hjjuid before home starts.
        ShareDataUtils.setString(RuntimeEnvironment.getApplication(), "hjjuid", "1");
        TrueHomeActivity home = home(2);
        // row is the view id of the tapped item, such as R.id.zixun, not a list position.
        click(home.getWindow().getDecorView(), row);
        return next(home, ContainerActivity.class);
    }

    @Test
    public void newsRowsOpenTheirDetails() throws Exception {
        ContainerActivity news = open(R.id.zixun);
        awaitRows((RecyclerView) news.findViewById(R.id.rv_secendflase), 3);
        Fragment fragment = news.getSupportFragmentManager().findFragmentById(R.id.container);
        // Detach and reattach rebuild the fragment's view, so the list must load its 3 rows again;
        // rv is looked up afresh because the old view is discarded.
        news.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        news.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        RecyclerView rv = (RecyclerView) news.findViewById(R.id.rv_secendflase);
        awaitRows(rv, 3);
        String title = text(row(rv, 0), R.id.title);
        row(rv, 0).performClick();
        View details = next(news, SecendDetailsActivity.class).getWindow().getDecorView();
        assertEquals(title, text(details, R.id.title));
        assertEquals(text(row(rv, 0), R.id.date), text(details, R.id.date));
        assertTrue(text(details, R.id.content).length() > 0);
    }

    @Test
    public void yearlyBillsSumTheYearAndFollowThePicker() throws Exception {
        ContainerActivity bills = open(R.id.zhangdan);
        View screen = bills.getWindow().getDecorView();
        RecyclerView ry = (RecyclerView) bills.findViewById(R.id.ry);
        awaitRows(ry, 13);
        assertEquals("账单", text(screen, R.id.header_title));
        // The three totals are joined so one assert checks them; the first is the second minus the
        // third: 8000.00 - 246.50 = 7753.50.
        assertEquals("7753.50 8000.00 246.50", text(screen, R.id.money) + " " + text(screen, R.id.tvShouru) + " " + text(screen, R.id.tvZhichu));
        // Row 0 is the current month; Calendar.MONTH counts from 0, so May gives 4 + 1 = 5 and the
        // title 5月.
        assertEquals((Calendar.getInstance().get(Calendar.MONTH) + 1) + "月", text(row(ry, 0), R.id.title));

        int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
        click(screen, R.id.time);
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // The dialog content's first child is the picker layout, whose last child is the year
        // NumberPicker; setting its value picks last year as a scroll of the wheel would.
        ViewGroup content = (ViewGroup) picker.getChildAt(0);
        ((NumberPicker) content.getChildAt(content.getChildCount() - 1)).setValue(lastYear);
        click(content, R.id.tv_finish);
        // After tv_finish the totals reload for the picked year, and the label reads that year
        // followed by 年.
        await(() -> text(screen, R.id.money).equals("950.00"));
        assertEquals(lastYear + "年", text(screen, R.id.time));
    }

    @Test
    public void billEntriesOpenDetailsThatEditAndDelete() throws Exception {
        ContainerActivity entries = open(R.id.jizhang);
        RecyclerView rv = (RecyclerView) entries.findViewById(R.id.rv);
        awaitRows(rv, 6);
        int salary = 0;
        // Find the 工资 entry by title, since the test does not assume its position among the rows.
        while (!text(row(rv, salary), R.id.title).equals("工资")) {
            salary++;
        }
        row(rv, salary).performClick();
        ZhangdanDetailsActivity details = next(entries, ZhangdanDetailsActivity.class);
        View screen = details.getWindow().getDecorView();
        await(() -> text(screen, R.id.money).equals("8000.00"));
        assertEquals(details.getResources().getColor(R.color.moneyzheng), ((TextView) screen.findViewById(R.id.money)).getCurrentTextColor());

        // commit on the details screen opens the edit form with its category fixed.
        click(screen, R.id.commit);
        ShouruorZhichuActivity2 edit = next(details, ShouruorZhichuActivity2.class);
        View form = edit.getWindow().getDecorView();
        assertEquals("工资", text(form, R.id.category));
        assertFalse(form.findViewById(R.id.category).isEnabled());
        ((EditText) form.findViewById(R.id.amount)).setText("");
        // A blank amount must be refused with a toast before the valid edit is tried.
        click(form, R.id.commit);
        awaitToast("请输入金额");
        ((EditText) form.findViewById(R.id.amount)).setText("9000.00");
        click(form, R.id.commit);
        awaitToast("修改成功");
        assertTrue(edit.isFinishing());
        // salary changes in the loop, so the lambda needs this final copy.
        int row = salary;
        // The child count check keeps row() inside the list while it reloads.
        await(() -> rv.getChildCount() > row && text(row(rv, row), R.id.money).equals("9000.00"));

        // A new details screen from the same intent deletes the entry through header_right, taking
        // the list from 6 rows to 5.
        ZhangdanDetailsActivity again = start(ZhangdanDetailsActivity.class, details.getIntent());
        click(again.getWindow().getDecorView(), R.id.header_right);
        awaitToast("删除成功");
        assertTrue(again.isFinishing());
        awaitRows(rv, 5);
        ZhangdanDetailsActivity gone = start(ZhangdanDetailsActivity.class, details.getIntent());
        click(gone.getWindow().getDecorView(), R.id.header_right);
        awaitToast("账单不存在");
    }
}
