/*
 * Lists the user's gifts, showing name, description, icon and gift code for each, with views
 * cached in a Holder on the row. Rows are appended with addData or replaced with addAllData;
 * removeItem and clearData update both the base adapter and modelList before refreshing. The copy
 * button checks login when it is tapped, copying the gift code for a logged-in user and opening
 * LoginActivity otherwise.
 */
package com.cyberia.game.ui.manager.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.MyGiftInfo;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class MyGiftAdapter extends BaseAdapter {
    private List<MyGiftInfo.GiftListBean> modelList;

    public MyGiftAdapter(Context context) {
        super(context);
        modelList = new ArrayList<>();

    }

    @Override
    public void removeItem(int position) {
        // The base list changes first; position must be a valid index, or ArrayList.remove throws
        // IndexOutOfBoundsException.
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

    public void addData(List<MyGiftInfo.GiftListBean> modelList) {
        this.modelList.addAll(modelList);
        notifyDataSetChanged();
    }

    public void addAllData(List<MyGiftInfo.GiftListBean> modelList) {
        // clearData already notifies, so there are two refreshes here.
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder;
        // The row is inflated only without a recycled view; later binds reuse the Holder from the
        // tag.
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_my_gift, null);
            holder.findViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final MyGiftInfo.GiftListBean gift = modelList.get(position);
        holder.game_name.setText(gift.getGift_name());
        holder.gift_content.setText(mContext.getString(R.string.yylbnr) + gift.getGift_desc());
        // getGift_image must not be null, since getThumb is called on it directly.
        ImageLoaderUtils.displayCorners(mContext, holder.game_icon, gift.getGift_image().getThumb(), R.mipmap.game_icon);
        // Any exception raised while building the code line is caught and ignored, so the row is
        // still returned.
        try {
            holder.gift_deadline.setText(mContext.getString(R.string.yylbm) + gift.getGift_code() );
        } catch (Exception e) {
        }
        // The handler captures this row's gift. Login is checked when the button is tapped, not
        // when the row is bound, so a login made after the list is drawn applies without a
        // refresh.
        holder.copy_text.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (DataUtil.isLogin(mContext))
                    StringUtil.copyContent(mContext, gift.getGift_code());
                else
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
            }
        });

        return convertView;
    }

    class Holder {
        private TextView game_name;
        private TextView gift_content;
        private TextView gift_deadline;
        private TextView copy_text;
        private ImageView game_icon;

        void findViews(View view) {
            game_name = (TextView) view.findViewById(R.id.game_name);
            gift_content = (TextView) view.findViewById(R.id.gift_content);
            copy_text = (TextView) view.findViewById(R.id.copy_text);
            gift_deadline = (TextView) view.findViewById(R.id.gift_deadline);
            game_icon = (ImageView) view.findViewById(R.id.game_icon);
        }
    }
}
