/*
 * Generic RecyclerView adapter. onCreateViewHolder inflates the layout from getLayoutId(viewType)
 * and passes it to getHolder. onBindViewHolder hands the item at each position to the holder's
 * bindHolder. The list is held by reference, and its current size is the item count.
 */
package com.solravan.gamerepurchase.rv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 列表适配器基类：子类给出条目布局和 Holder
 */
public abstract class RvAdapter<T> extends RecyclerView.Adapter<RvHolder<T>> {
    protected Context mContext;
    protected List<T> list;
    protected RvListener listener;

    public RvAdapter(Context context, List<T> list, RvListener listener) {
        this.mContext = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public RvHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params apply.
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        return getHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RvHolder<T> holder, int position) {
        holder.bindHolder(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    protected abstract int getLayoutId(int viewType);

    protected abstract RvHolder<T> getHolder(View view, int viewType);
}
