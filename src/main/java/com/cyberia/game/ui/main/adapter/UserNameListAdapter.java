/*
 * Lists saved UserNameListInfo username and password pairs in item_usname_list_adapter rows and
 * forwards taps to two callbacks supplied by the caller. Tapping tv_quxiao reports the name,
 * password and row position to the setOnItemClickListener callback. Tapping the whole row
 * (rl_xhitem) reports the name and password to the setOnItemClickListeners callback. The first
 * row's name is drawn in a different colour from the others.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.game.R;
import com.cyberia.game.bean.UserNameListInfo;

import java.util.ArrayList;
import java.util.List;

public class UserNameListAdapter extends BaseAdapter {
    private  Context context;
    /**
     * Both callbacks start as null and the click handlers call them directly, so they must be set
     * through setOnItemClickLitener and setOnItemClickLiteners before any row can be tapped.
     */
    private setOnItemClickListener mOnItemClickListener = null;
    private setOnItemClickListeners mOnItemClickListeners = null;
    private List<UserNameListInfo> mDatas;
    private int pos;

    /**
     * Unlike setOnItemClickListeners, this callback also receives the bound row position.
     */
    public interface setOnItemClickListener {
        void onItemClick(String  userName, String  pass, int i);
    }
    public interface setOnItemClickListeners {
        void    onItemClick(String  userName, String  pass);
    }
    public void setOnItemClickLitener(setOnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    public void setOnItemClickLiteners(setOnItemClickListeners mOnItemClickListeners) {
        this.mOnItemClickListeners = mOnItemClickListeners;
    }
    public UserNameListAdapter(Context context) {
        super(context);
        mDatas = new ArrayList<>();
        this.context=context;
    }
    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        mDatas.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        mDatas.clear();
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
        return position;
    }

    public void addData(List<UserNameListInfo> mGameList) {
        mDatas.addAll(mGameList);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_usname_list_adapter, null);
            holder.initViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final UserNameListInfo info = mDatas.get(position);

        // Both branches are needed because rows are recycled: a view that once showed row 0 must
        // get black2 back when it is bound to another row.
        if(position==0){
            holder.tv_userName.setTextColor(context.getResources().getColor(R.color.orange3));
        }else{
            holder.tv_userName.setTextColor(context.getResources().getColor(R.color.black2));
        }
        holder.tv_userName.setText(info.getUserName());
        holder.tv_passWord.setText(info.getPassWord());

        // Listeners are replaced on every bind, so a recycled view reports the item it currently
        // shows. The position is the one captured at bind time and is refreshed when
        // notifyDataSetChanged after removeItem rebinds the rows.
        holder.tv_quxiao.setOnClickListener(new View.OnClickListener() {//删除
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(info.getUserName(),info.getPassWord(),position);

            }
        });
        holder.rl_xhitem.setOnClickListener(new View.OnClickListener() {//账号
            @Override
            public void onClick(View v) {
                mOnItemClickListeners.onItemClick(info.getUserName(),info.getPassWord());

            }
        });
        return convertView;
    }

    class Holder {
        private TextView tv_userName, tv_quxiao, tv_passWord;
        private RelativeLayout rl_xhitem;

        void initViews(View v) {
            tv_userName = v.findViewById(R.id.tv_userName);
            tv_quxiao = v.findViewById(R.id.tv_quxiao);
            tv_passWord = v.findViewById(R.id.tv_passWord);
            rl_xhitem = v.findViewById(R.id.rl_xhitem);
        }

    }



}
