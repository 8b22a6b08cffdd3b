/*
 * Shows a list of strings as centered TextViews built in code, with one entry marked selected in
 * red and at its own text size. setSelected moves the mark and redraws every row. A tap only
 * reports its position to the OnItemClickListener, which decides what selection follows.
 */
package com.normelio.shoppingguide.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1193336.R;

import java.util.List;

/**
 * 文字列表 Adapter：横向标题条、导航入口
 */
public class TextListAdapter extends RecyclerView.Adapter<TextListAdapter.TextVH> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final List<String> texts;
    private final OnItemClickListener listener;
    /**
     * -1 matches no position, so nothing is highlighted until setSelected is called.
     */
    private int selected = -1;
    private float selectedTextSize = 14.0F;
    private float normalTextSize = 14.0F;

    public TextListAdapter(List<String> texts, OnItemClickListener listener) {
        this.texts = texts;
        this.listener = listener;
    }

    /**
     * Sizes are in sp and take effect on the next bind; this call does not redraw.
     */
    public void setTextSizes(float selected, float normal) {
        selectedTextSize = selected;
        normalTextSize = normal;
    }

    public void setSelected(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public TextVH onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setGravity(Gravity.CENTER);
        // Padding is given in raw pixels, not dp.
        textView.setPadding(24, 16, 24, 16);
        return new TextVH(textView);
    }

    @Override
    public void onBindViewHolder(TextVH holder, final int position) {
        boolean isSelected = position == selected;
        holder.textView.setText(texts.get(position));
        holder.textView.setTextColor(holder.textView.getResources().getColor(isSelected ? R.color.color_red : R.color.color_text));
        holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, isSelected ? selectedTextSize : normalTextSize);
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The highlight is not moved here; the listener must call setSelected if it should
                // follow the tap.
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return texts.size();
    }

    static class TextVH extends RecyclerView.ViewHolder {
        final TextView textView;

        TextVH(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
