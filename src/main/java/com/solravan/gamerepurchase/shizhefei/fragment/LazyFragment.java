/*
 * Delays a fragment's real view: onCreateView returns an empty FrameLayout at once. Whichever
 * comes first of onCreateView with the fragment visible, or setUserVisibleHint(true) once that
 * layout exists, calls onCreateViewLazy, and the isInit flag makes that happen once. Subclasses
 * fill the frame with setContentView and look up views through findViewById. onDestroyView calls
 * onDestroyViewLazy only if the lazy step ran, then clears the state so a recreated view runs it
 * again.
 */
package com.solravan.gamerepurchase.shizhefei.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 懒加载：页面第一次可见时才调用 onCreateViewLazy
 */
public class LazyFragment extends Fragment {
    private LayoutInflater inflater;
    private FrameLayout layout;
    private View contentView;
    private Bundle savedState;
    private boolean isInit;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        this.savedState = savedInstanceState;
        layout = new FrameLayout(inflater.getContext());
        if (getUserVisibleHint()) {
            init();
        }
        return layout;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before onCreateView; the null check leaves that case to
        // the getUserVisibleHint test in onCreateView.
        if (isVisibleToUser && layout != null) {
            init();
        }
    }

    private void init() {
        if (!isInit) {
            isInit = true;
            onCreateViewLazy(savedState);
        }
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    /**
     * Valid only after onCreateView, which sets inflater and layout; any earlier content is
     * removed first.
     */
    public void setContentView(int layoutResID) {
        layout.removeAllViews();
        contentView = inflater.inflate(layoutResID, layout, false);
        layout.addView(contentView);
    }

    public View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isInit) {
            onDestroyViewLazy();
        }
        isInit = false;
        layout = null;
        contentView = null;
        // 子类在 onCreateViewLazy 里注册了 EventBus，这里统一注销
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected void onDestroyViewLazy() {
    }
}
