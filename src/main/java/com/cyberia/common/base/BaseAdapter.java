/*
 * Base list adapter that keeps the context and an inflater built from it, for subclasses to
 * inflate their item rows.
 */
package com.cyberia.common.base;

import android.content.Context;
import android.view.LayoutInflater;

/**
 * 列表适配器基类：提供上下文和布局加载器。数据列表由子类自己持有，
 * removeItem / clearData 是子类在修改自己的列表前调用的公共入口。
 */
public abstract class BaseAdapter extends android.widget.BaseAdapter {

    protected Context mContext;
    protected LayoutInflater layoutInflater;

    public BaseAdapter(Context context) {
        this.mContext = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Does nothing here; a subclass that holds a list overrides it to drop that item.
     */
    public void removeItem(int position) {
    }

    public void clearData() {
    }
}
