// Stand-in for the outside library com.bigkoo.pickerview, written from the app's calls only.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
