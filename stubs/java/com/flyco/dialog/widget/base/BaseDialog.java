// Stand-in for the outside library com.flyco.dialog, written from the app's calls only.
package com.flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.flyco.animation.Attention.Swing;

/**
 * A Dialog whose content comes from onCreateView(). widthScale/showAnim may be called from
 * inside onCreateView(); they are applied after it returns (width) and on show (animation).
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    private float widthScale = 1f;
    private boolean widthScaleSet;
    private Swing showAnim;
    private View contentView;

    public BaseDialog(Context context) {
        super(context);
    }

    public abstract View onCreateView();

    public abstract void setUiBeforShow();

    @SuppressWarnings("unchecked")
    public T widthScale(float scale) {
        this.widthScale = scale;
        this.widthScaleSet = true;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T showAnim(Swing anim) {
        this.showAnim = anim;
        return (T) this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = onCreateView();
        setContentView(contentView);

        Window window = getWindow();
        if (widthScaleSet && window != null) {
            int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
            window.setLayout((int) (screenWidth * widthScale), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setUiBeforShow();
    }

    @Override
    public void show() {
        super.show();
        if (showAnim != null && contentView != null) {
            showAnim.playOn(contentView);
        }
    }
}
