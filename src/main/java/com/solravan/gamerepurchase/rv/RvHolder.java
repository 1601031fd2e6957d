/*
 * Base view holder that makes the whole row clickable and reports each tap to the RvListener with
 * the view id and the holder's adapter position. Subclasses fill the row in bindHolder.
 */
package com.solravan.gamerepurchase.rv;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class RvHolder<T> extends RecyclerView.ViewHolder {
    protected RvListener mListener;

    public RvHolder(View itemView, int type, RvListener listener) {
        super(itemView);
        this.mListener = listener;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // v is itemView, so the id passed on is the row root's id.
                mListener.onItemClick(v.getId(), getAdapterPosition());
            }
        });
    }

    public abstract void bindHolder(T t, int position);
}
