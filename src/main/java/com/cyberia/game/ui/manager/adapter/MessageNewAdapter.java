/*
 * Shows messages with a title, body and formatted time, coloring each row by its read_tag.
 * setCurrentMessageId marks the matching message as read and removeItemById drops it, both by
 * comparing message_id and then refreshing the list. Rows are added with addData, replaced with
 * addAllData, and built in getView from a Holder cached in the view's tag.
 */
package com.cyberia.game.ui.manager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageNewAdapter extends BaseAdapter {
    private List<MessageInfo.MessageListBean> modelList;
    private String currentMessageId= "";

    public MessageNewAdapter(Context context) {
        super(context);
        modelList = new ArrayList<>();
    }

    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        modelList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Scans for the first message whose id equals the argument and sets its read_tag to "1", so
     * getView draws it in the read colors. With no match only the refresh happens. The argument
     * must not be null, because equals is called on it.
     */
    public void setCurrentMessageId(String currentMessageId) {
        for (int i = 0; i < modelList.size(); i++) {
            if (currentMessageId.equals(modelList.get(i).getMessage_id())) {
                modelList.get(i).setRead_tag("1");
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Only the first match is removed; the break also stops the loop before the indices shift
     * after removal. A second message with the same id would stay.
     */
    public void removeItemById(String messageId) {
        for (int i = 0; i < modelList.size(); i++) {
            if (messageId.equals(modelList.get(i).getMessage_id())) {
                modelList.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        this.modelList.clear();

        notifyDataSetChanged();

    }

    public void addData(List<MessageInfo.MessageListBean> modelList) {
        this.modelList.addAll(modelList);
        notifyDataSetChanged();
    }


    public void addAllData(List<MessageInfo.MessageListBean> modelList) {
        // clearData refreshes already, so this notifies twice.
        this.clearData();
        this.modelList.addAll(modelList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int position) {
        return modelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position is used as the id, so ids change when rows are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_message_new, null);
            holder.findViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        MessageInfo.MessageListBean messageListBean = modelList.get(position);
        // 1 已读
        if ("1".equals(messageListBean.getRead_tag())) {
            holder.message_title.setTextColor(mContext.getResources().getColor(R.color.color_4));
            holder.message_content.setTextColor(mContext.getResources().getColor(R.color.color_4));
            holder.message_time.setTextColor(mContext.getResources().getColor(R.color.color_4));
        } else {
            holder.message_title.setTextColor(mContext.getResources().getColor(R.color.color_3));
            holder.message_content.setTextColor(mContext.getResources().getColor(R.color.color_8));
            holder.message_time.setTextColor(mContext.getResources().getColor(R.color.color_8));
        }
        holder.message_title.setText(messageListBean.getTitle());
        holder.message_content.setText(messageListBean.getContent());
        // message_time holds seconds as text; Long.decode parses it and multiplying by 1000 gives
        // milliseconds, so "120" becomes 120000. A null or non-numeric value throws when the row
        // is bound.
        String dateT = TimeUtil.formatData(TimeUtil.dateFormatYMDHM,
                Long.decode(messageListBean.getMessage_time()) * 1000);

        holder.message_time.setText(dateT);
        return convertView;
    }

    class Holder {
        private TextView message_time;
        private TextView message_content;
        private TextView message_title;

        void findViews(View view) {
            message_time = (TextView) view.findViewById(R.id.message_time);
            message_title = (TextView) view.findViewById(R.id.message_title);
            message_content = (TextView) view.findViewById(R.id.message_content);

        }
    }
}
