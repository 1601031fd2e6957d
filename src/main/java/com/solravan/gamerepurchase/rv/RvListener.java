/*
 * Row tap callback receiving the tapped view's id and its adapter position.
 */
package com.solravan.gamerepurchase.rv;

public interface RvListener {
    void onItemClick(int id, int position);
}
