// Stand-in for the outside library com.flyco.animation, written from the app's calls only.
package com.flyco.animation.Attention;

import android.animation.ObjectAnimator;
import android.view.View;

/** A short attention swing: the view rocks about its rotation and settles back at 0. */
public class Swing {

    private static final long DURATION_MS = 700;

    public Swing() {
    }

    public void playOn(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation",
                0f, 10f, -10f, 6f, -6f, 3f, -3f, 0f);
        animator.setDuration(DURATION_MS);
        animator.start();
    }
}
