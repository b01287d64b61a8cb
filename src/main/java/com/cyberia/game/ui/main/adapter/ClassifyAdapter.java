/*
 * Shows game category names. The row whose id equals currentClassifyId is highlighted with a
 * yellow background and color_5 text, and every other row is drawn gray with color_8.
 * setCurrentClassifyId stores the id and notifies so visible rows redraw with the new highlight.
 * The data methods follow the same pattern of changing modelList and then notifying.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.game.R;
import com.cyberia.game.bean.ClassifyInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 类型adapter
 */
public class ClassifyAdapter extends BaseAdapter {
    //数据集合
    private List<ClassifyInfo.GameClassifyListBean> modelList = new ArrayList<ClassifyInfo.GameClassifyListBean>();
    /**
     * Compared with each row's id using equals; if no row's id matches, nothing is highlighted.
     */
    private String currentClassifyId = "";

    public ClassifyAdapter(Context context) {
        super(context);
    }

    public void setCurrentClassifyId(String currentClassifyId) {
        this.currentClassifyId = currentClassifyId;
        // Without this notify, only rows bound later would show the new selection.
        notifyDataSetChanged();
    }

    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        modelList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    /**
     * 添加对象集合
     *
     * @param model 对象集合
     */
    public void addData(List<ClassifyInfo.GameClassifyListBean> model) {
        modelList.addAll(model);
        notifyDataSetChanged();
    }

    /**
     * Model全部重载
     *
     * @param list model集合
     */
    public void addAllData(List<ClassifyInfo.GameClassifyListBean> list) {
        clearData();
        // clearData has already notified once, so a reload sends two notifications.
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return modelList.get(arg0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View mView, ViewGroup arg2) {
        Holder holder;
        if (mView == null) {
            holder = new Holder();
            mView = layoutInflater.inflate(R.layout.item_classify, null);
            holder.initViews(mView);
            mView.setTag(holder);
        } else {
            holder = (Holder) mView.getTag();
        }
        final ClassifyInfo.GameClassifyListBean classifyInfo = modelList.get(position);
        holder.classify_name.setText(classifyInfo.getGame_classify_name());

        // A null category id throws here, while a null currentClassifyId simply matches no row.
        // Both branches set text colour and background so a recycled view never keeps another
        // row's highlight.
        if(classifyInfo.getGame_classify_id().equals(currentClassifyId)){
            holder.classify_name.setTextColor(mContext.getResources().getColor(R.color.color_5));
            holder.classify_name.setBackgroundResource(R.mipmap.classify_yellow);
        }else{
            holder.classify_name.setTextColor(mContext.getResources().getColor(R.color.color_8));
            holder.classify_name.setBackgroundResource(R.mipmap.classify_gray);
        }
        return mView;
    }


    class Holder {
        private TextView classify_name;


        void initViews(View convertView) {
            classify_name = (TextView) convertView.findViewById(R.id.classify_name);
        }
    }


}
