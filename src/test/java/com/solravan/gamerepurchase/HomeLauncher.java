/*
 * Starts the home screen, waits until the view with id rv has rows, and prints the visible text of
 * the window as lines.
 */
package com.solravan.gamerepurchase;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solravan.gamerepurchase.activity.TrueHomeActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The start (README): launches the home screen against the API stand-in and prints what it
 * shows, a list row per line. Not a test: its name keeps it out of the default test run.
 */
@Config(qualifiers = "h1000dp")
public class HomeLauncher extends AppTestBase {

    /**
     * The h1000dp qualifier gives a tall screen, so more rows are laid out and printed.
     */
    @Test
    public void launch() throws Exception {
        TrueHomeActivity home = start(TrueHomeActivity.class, new Intent());
        await(() -> {
            RecyclerView rv = (RecyclerView) home.findViewById(R.id.rv);
            return rv != null && rv.getChildCount() > 0;
        });
        StringBuilder screen = new StringBuilder("\n");
        show(home.getWindow().getDecorView(), screen);
        System.out.println("---- TrueHomeActivity ----" + screen + "\n--------------------------");
    }

    private void show(View view, StringBuilder out) {
        // GONE and INVISIBLE views are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Texts on one line are separated by two spaces, and nothing is added after a newline,
            // so a row with texts A and 5 prints as "A  5". The builder starts with a newline, so
            // charAt always has a character to read.
            out.append(out.charAt(out.length() - 1) == '\n' ? "" : "  ").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // A line break goes before each RecyclerView child, giving one row per line, and
                // before the first item of nav_layout so the menu starts its own line.
                if (view instanceof RecyclerView || i == 0 && view.getId() == R.id.nav_layout) {
                    out.append("\n");
                }
                show(group.getChildAt(i), out);
            }
            if (view instanceof RecyclerView) {
                out.append("\n");
            }
        }
    }
}
