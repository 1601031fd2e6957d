/*
 * Robolectric test of the quiz reached from home tab 1. It checks that a page can't be left by
 * swiping or without a choice. It checks that an answer moves on, saves progress under dijiti and
 * switches home from commit to the llZuo block. It also checks that jixu resumes at the saved
 * page, and that answering the tenth question finishes the screen.
 */
package com.solravan.gamerepurchase.fragment.zhijiaxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solravan.gamerepurchase.AppTestBase;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.activity.TrueHomeActivity;
import com.solravan.gamerepurchase.activity.zhijiaxin.DatiActivity;
import com.solravan.gamerepurchase.shizhefei.view.viewpager.SViewPager;
import com.solravan.gamerepurchase.utils.ShareDataUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DatiFragmentTest extends AppTestBase {

    /** The page of question n (1-based) among the pager's children. */
    private View question(SViewPager vp, int n) {
        // Match by the "n、" title prefix because the pager's children are only the pages it keeps,
        // and a child's index need not equal its page; n = 1 matches "1、" but not "10、".
        for (int i = 0; i < vp.getChildCount(); i++) {
            if (text(vp.getChildAt(i), R.id.title).startsWith(n + "、")) {
                return vp.getChildAt(i);
            }
        }
        throw new AssertionError("question " + n + " not shown");
    }

    private void answer(View page, int choice) {
        ListView lv = (ListView) page.findViewById(R.id.lv);
        // No item view is passed; choice serves as both position and id.
        lv.performItemClick(null, choice, choice);
    }

    @Test
    public void quizNeedsAnAnswerSavesProgressAndContinues() throws Exception {
        TrueHomeActivity home = home(1);
        View fragment = home.getWindow().getDecorView();
        assertEquals(View.GONE, home.findViewById(R.id.llZuo).getVisibility());
        click(fragment, R.id.commit);
        DatiActivity dati = next(home, DatiActivity.class);
        SViewPager vp = (SViewPager) dati.findViewById(R.id.vp);
        long now = SystemClock.uptimeMillis();
        // A false return means the pager ignores the swipe, so only iv moves pages.
        assertFalse(vp.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0)));

        // Without a choice iv must toast 请选择 and stay on page 0.
        click(question(vp, 1), R.id.iv);
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());
        assertEquals(0, vp.getCurrentItem());
        answer(question(vp, 1), 1);
        ListView lv = (ListView) question(vp, 1).findViewById(R.id.lv);
        // The chosen row must render selected and the other not.
        assertTrue(lv.getAdapter().getView(1, null, lv).isSelected());
        assertFalse(lv.getAdapter().getView(0, null, lv).isSelected());
        click(question(vp, 1), R.id.iv);
        assertEquals(1, vp.getCurrentItem());
        assertEquals("1", ShareDataUtils.getString(dati, "dijiti", ""));
        assertEquals(View.VISIBLE, home.findViewById(R.id.llZuo).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.commit).getVisibility());

        click(fragment, R.id.jixu);
        DatiActivity again = next(home, DatiActivity.class);
        assertEquals(1, ((SViewPager) again.findViewById(R.id.vp)).getCurrentItem());

        // posi "9" opens at page index 9, the tenth question.
        DatiActivity last = start(DatiActivity.class, new Intent().putExtra("posi", "9"));
        SViewPager lastVp = (SViewPager) last.findViewById(R.id.vp);
        assertTrue(((TextView) question(lastVp, 10).findViewById(R.id.title)).getText().toString().startsWith("10、"));
        answer(question(lastVp, 10), 0);
        click(question(lastVp, 10), R.id.iv);
        assertTrue(last.isFinishing());
    }
}
