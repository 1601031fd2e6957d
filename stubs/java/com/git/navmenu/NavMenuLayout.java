// Stand-in for the outside library com.git.navmenu, written from the app's calls only.
package com.git.navmenu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A horizontal bottom menu. One item per text; each item is a direct child (a vertical,
 * centred LinearLayout with weight 1) holding an ImageView above a TextView.
 */
public class NavMenuLayout extends LinearLayout {

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public interface OnItemReSelectedListener {
        void onItemReSelected(int position);
    }

    private int[] iconRes = new int[0];
    private int[] iconResSelected = new int[0];
    private String[] textRes = new String[0];
    private int iconWidth = LayoutParams.WRAP_CONTENT;
    private int iconHeight = LayoutParams.WRAP_CONTENT;
    private int textColor = Color.GRAY;
    private int textColorSelected = Color.BLACK;
    private int selected = -1;
    private OnItemSelectedListener onItemSelectedListener;
    private OnItemReSelectedListener onItemReSelectedListener;

    public NavMenuLayout(Context context) {
        this(context, null);
    }

    public NavMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public NavMenuLayout setIconRes(int[] iconRes) {
        this.iconRes = iconRes == null ? new int[0] : iconRes;
        refresh();
        return this;
    }

    public NavMenuLayout setIconResSelected(int[] iconResSelected) {
        this.iconResSelected = iconResSelected == null ? new int[0] : iconResSelected;
        refresh();
        return this;
    }

    public NavMenuLayout setTextRes(String[] textRes) {
        this.textRes = textRes == null ? new String[0] : textRes;
        rebuild();
        return this;
    }

    /** Icon size in pixels. */
    public NavMenuLayout setIconSize(int width, int height) {
        this.iconWidth = width;
        this.iconHeight = height;
        rebuild();
        return this;
    }

    public NavMenuLayout setTextColor(int color) {
        this.textColor = color;
        refresh();
        return this;
    }

    public NavMenuLayout setTextColorSelected(int color) {
        this.textColorSelected = color;
        refresh();
        return this;
    }

    /** Marks an item as selected without calling listeners; a position with no item marks none. */
    public NavMenuLayout setSelected(int position) {
        this.selected = position;
        refresh();
        return this;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setOnItemReSelectedListener(OnItemReSelectedListener listener) {
        this.onItemReSelectedListener = listener;
    }

    /** Recreates one item view per text. */
    private void rebuild() {
        removeAllViews();
        for (int i = 0; i < textRes.length; i++) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);

            ImageView icon = new ImageView(getContext());
            item.addView(icon, new LayoutParams(iconWidth, iconHeight));

            TextView text = new TextView(getContext());
            text.setText(textRes[i]);
            text.setGravity(Gravity.CENTER);
            item.addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            final int position = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(position);
                }
            });
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        refresh();
    }

    /** Updates icons and text colours to match the current selection. */
    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout item = (LinearLayout) getChildAt(i);
            ImageView icon = (ImageView) item.getChildAt(0);
            TextView text = (TextView) item.getChildAt(1);
            boolean isSelected = i == selected;
            int[] icons = isSelected ? iconResSelected : iconRes;
            if (i < icons.length) {
                icon.setImageResource(icons[i]);
            } else {
                icon.setImageDrawable(null);
            }
            text.setTextColor(isSelected ? textColorSelected : textColor);
        }
    }

    private void onItemClick(int position) {
        if (position == selected) {
            if (onItemReSelectedListener != null) {
                onItemReSelectedListener.onItemReSelected(position);
            }
        } else {
            selected = position;
            refresh();
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(position);
            }
        }
    }
}
