/*
 * Backs a list view of plain strings in which one row may be marked as selected. addAllData
 * replaces the strings and setCurrentSelectPosition picks the marked row, and both end with
 * notifyDataSetChanged. getView colours the text and swaps the ball drawable for the marked row.
 * It also hides the top line on the first row and the bottom line on the last, so line pieces
 * appear only between rows.
 */
package com.cyberia.game.ui.manager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.game.R;

import java.util.ArrayList;
import java.util.List;

public class TimeAdapter extends BaseAdapter {

    private ArrayList<String> mData = new ArrayList<>();
    /**
     * -1 matches no row because positions start at 0, so by default every row uses the unselected
     * style.
     */
    private int currentSelectPosition = -1;

    public TimeAdapter(Context mContext) {
        super(mContext);
        mData = new ArrayList<>();
    }

    /**
     * The value is not checked against the row count; one outside 0..getCount()-1 simply marks no
     * row.
     */
    public void setCurrentSelectPosition(int currentSelectPosition) {
        this.currentSelectPosition = currentSelectPosition;
        notifyDataSetChanged();
    }

    public void addAllData(List<String> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_time, null);
            holder.bindTimeViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Both colour and drawable are set in each branch because a recycled view keeps the style
        // of the row it showed before.
        if (currentSelectPosition == position) {
            holder.text_view.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.ball_img.setBackgroundResource(R.drawable.black_ball);
        } else {
            holder.text_view.setTextColor(mContext.getResources().getColor(R.color.color_5));
            holder.ball_img.setBackgroundResource(R.drawable.orage_ball);
        }

        // Both visibility branches are set every time for the same reason: recycled views keep
        // their earlier state.
        if (position == 0) {
            holder.top_line_view.setVisibility(View.INVISIBLE);
        } else {
            holder.top_line_view.setVisibility(View.VISIBLE);
        }

        // With a single row, position 0 is also the last, so both lines are hidden.
        if (position == getCount() - 1) {
            holder.bottom_line_view.setVisibility(View.INVISIBLE);
        } else {
            holder.bottom_line_view.setVisibility(View.VISIBLE);
        }
        holder.text_view.setText(mData.get(position));

        return convertView;
    }

    class Holder {
        private View top_line_view;
        private View bottom_line_view;
        private TextView text_view;
        private ImageView ball_img;

        void bindTimeViews(View convertView) {
            top_line_view = convertView.findViewById(R.id.top_line_view);
            bottom_line_view = convertView.findViewById(R.id.bottom_line_view);
            text_view = convertView.findViewById(R.id.text_view);
            ball_img = convertView.findViewById(R.id.ball_img);
        }
    }
}
