/*
 * Shows a list of ExceptionModel entries, each as an icon, a title and a time, with the row's
 * views cached in a Holder stored as the view's tag. Entries are appended with addData or replaced
 * with addAllData, which clears first; removeItem and clearData change both the base adapter and
 * modelList and then refresh.
 */
package com.cyberia.game.ui.manager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.ExceptionModel;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
    private List<ExceptionModel> modelList;
    private int currentZanPosition = -1;

    public MessageAdapter(Context context) {
        super(context);
        modelList = new ArrayList<>();

    }

    @Override
    public void removeItem(int position) {
        // The base list is changed first; position must be valid here too, or ArrayList.remove
        // throws IndexOutOfBoundsException.
        super.removeItem(position);
        modelList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        this.modelList.clear();

        notifyDataSetChanged();

    }

    public void addData(List<ExceptionModel> modelList) {
        this.modelList.addAll(modelList);
        notifyDataSetChanged();
    }


    public void addAllData(List<ExceptionModel> modelList) {
        // clearData refreshes on its own, so replacing the data sends two notifications.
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
        // The id is the position, so it shifts when rows are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder;
        // A new row is inflated only when no recycled view is given; the Holder in its tag saves
        // later lookups.
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_message, null);
            holder.findViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        ExceptionModel exceptionModel = modelList.get(position);
        // The icon is loaded only when a URL is present. With an empty URL the default icon is
        // shown.
        if (!StringUtil.isEmpty(exceptionModel.getGameUrl())) {
            ImageLoaderUtils.displayCorners(mContext, holder.app_icon, exceptionModel.getGameUrl(), R.mipmap.game_icon);
        } else {
            // Clearing the Glide request on the recycled view cancels a load started for an
            // earlier row, so it cannot replace the default icon once it finishes.
            Glide.clear(holder.app_icon);
            holder.app_icon.setImageResource(R.mipmap.game_icon);
        }
        holder.message_content.setText(exceptionModel.getTitle());
        holder.message_time.setText(exceptionModel.getTime());
        return convertView;
    }

    class Holder {
        private TextView message_time;
        private TextView message_content;
        private ImageView app_icon;

        void findViews(View view) {
            message_time = (TextView) view.findViewById(R.id.message_time);
            message_content = (TextView) view.findViewById(R.id.message_content);
            app_icon = (ImageView) view.findViewById(R.id.app_icon);

        }
    }
}
