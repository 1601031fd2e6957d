// Stand-in for the outside library com.bigkoo.pickerview, written from the app's calls only.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Receives the inflated custom layout once, at build time. */
public interface CustomListener {
    void customLayout(View v);
}
