/*
 * ListView adapter for one question's options. list supplies the texts, and listColor, at the same
 * index, marks the selected option with "1". getView builds each row from item_dati_answer and
 * sets its text, selected state and colour.
 */
package com.solravan.gamerepurchase.rv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solravan.gamerepurchase.R;

import java.util.List;

/**
 * 一道题的选项，listColor 为 "1" 的选项标为选中
 */
public class DatiAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    private List<String> listColor;

    public DatiAdapter(Context context, List<String> list, List<String> listColor) {
        this.context = context;
        this.list = list;
        this.listColor = listColor;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows are identified only by their position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflated root is cast to TextView, so item_dati_answer's root view must be a
        // TextView.
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_dati_answer, parent, false);
        tv.setText(list.get(position));
        // listColor must be at least as long as list. Example: listColor ["0","1"] marks the
        // second option selected in colorPrimary and leaves the first in color_333333.
        boolean selected = listColor.get(position).equals("1");
        tv.setSelected(selected);
        tv.setTextColor(context.getResources().getColor(selected ? R.color.colorPrimary : R.color.color_333333));
        return tv;
    }
}
