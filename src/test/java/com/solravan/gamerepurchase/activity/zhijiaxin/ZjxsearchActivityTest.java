/*
 * Exercises the search screen: the empty-input toast, keyword results, the saved history and its
 * clearing, and a hot-word tag whose result opens a details screen with its id and city.
 */
package com.solravan.gamerepurchase.activity.zhijiaxin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.solravan.gamerepurchase.AppTestBase;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.activity.TrueHomeActivity;
import com.solravan.gamerepurchase.utils.ShareDataUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;

public class ZjxsearchActivityTest extends AppTestBase {

    @Test
    public void searchKeepsHistoryAndHotWordResultsOpenDetails() throws Exception {
        TrueHomeActivity home = home(0);
        click(home.getWindow().getDecorView(), R.id.search);
        ZjxsearchActivity search = next(home, ZjxsearchActivity.class);
        View screen = search.getWindow().getDecorView();
        TagFlowLayout hots = (TagFlowLayout) search.findViewById(R.id.id_flowlayout);
        TagFlowLayout history = (TagFlowLayout) search.findViewById(R.id.id_flowlayout2);
        RecyclerView rv = (RecyclerView) search.findViewById(R.id.rv);
        EditText et = (EditText) search.findViewById(R.id.et);
        // Five hot-word tags must arrive before anything is clicked.
        await(() -> hots.getChildCount() == 5);

        click(screen, R.id.commit);
        awaitToast("请输入");
        et.setText("Java");
        click(screen, R.id.commit);
        awaitRows(rv, 2);
        et.setText("厨师");
        click(screen, R.id.commit);
        await(() -> search.findViewById(R.id.sousuo).getVisibility() == View.VISIBLE);
        // History is kept as one comma-terminated string under lishi, oldest first.
        assertEquals("Java,厨师,", ShareDataUtils.getString(search, "lishi", ""));
        assertEquals(2, history.getChildCount());
        // delete clears both the stored string and the tags at once, so no waiting is needed.
        click(screen, R.id.delete);
        assertEquals("", ShareDataUtils.getString(search, "lishi", ""));
        assertEquals(0, history.getChildCount());

        // Tapping the first hot tag replaces the results with one row titled 会计.
        hots.getChildAt(0).performClick();
        awaitRows(rv, 1);
        assertEquals("会计", text(row(rv, 0), R.id.title));
        row(rv, 0).performClick();
        // The intent is read directly rather than through next(), so the details screen is never
        // started and only its extras are checked.
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(ZhiweidetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("id"));
        assertEquals("南京", intent.getStringExtra("city"));
    }
}
