/*
 * Lists accounts by username, each row built in getView from a Holder cached in the view's tag.
 * Tapping a row's rl_goActDel sends that account's username, token, password flag and id to the
 * listener set with setOnItemClickLitener. Accounts are only appended through addData; removeItem
 * and clearData update both the base adapter and mDatas and then refresh.
 */
package com.cyberia.game.ui.manager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.game.R;
import com.cyberia.game.bean.CellularLoginInfo;

import java.util.ArrayList;
import java.util.List;

public class OpenServicesAdapter extends BaseAdapter {
    private List<CellularLoginInfo.usersdate> mDatas;
    private Context context;
    private String type;

    /**
     * Must be set before any row is tapped, since the click handler calls it without a null check.
     */
    private setOnItemClickListener mOnItemClickListener = null;


    //条目点击接口
    public void setOnItemClickLitener(setOnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public OpenServicesAdapter(Context context) {
        super(context);
        this.context = context;
        mDatas = new ArrayList<>();
    }

    @Override
    public void removeItem(int position) {
        // The base list changes first; position must be valid in mDatas, or ArrayList.remove
        // throws IndexOutOfBoundsException.
        super.removeItem(position);
        mDatas.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        this.mDatas.clear();

        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it shifts when rows are removed.
        return position;
    }

    public void addData(List<CellularLoginInfo.usersdate> modelList) {
        // Appends to the current rows without clearing them; addAll throws NullPointerException on
        // a null list.
        this.mDatas.addAll(modelList);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_open_service, null);
            holder.findViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        final CellularLoginInfo.usersdate user = mDatas.get(position);
        holder.tv_server_name.setText(user.getUsername());
        // Each bind replaces the handler, which captures this row's account, so a recycled view
        // always reports the account it currently shows.
        holder.rl_goActDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemClick(user.getUsername(), user.getToken(), user.isSetPassword(), user.getId());
            }
        });
        return convertView;
    }

    /**
     * Receives the four account fields directly rather than the account object.
     */
    public interface setOnItemClickListener {
        void onItemClick(String username, String token, boolean setPassword, String id);
    }

    class Holder {
        private RelativeLayout rl_goActDel;
        private TextView tv_server_name;

        void findViews(View view) {
            tv_server_name = (TextView) view.findViewById(R.id.tv_server_name);
            rl_goActDel = (RelativeLayout) view.findViewById(R.id.rl_goActDel);
        }
    }
}
