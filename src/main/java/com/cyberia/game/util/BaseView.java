package com.cyberia.game.util;

import android.view.LayoutInflater;
import android.view.View;

/**
 * 充值页里一屏内容的控制器：子类在构造时把布局填充到 view，由宿主 Activity 通过 getContentView 显示。
 * 子类把自己的按钮点击交给 onClick 处理。
 */
public abstract class BaseView implements View.OnClickListener {

    protected LayoutInflater inflater;
    protected View view;

    public abstract View getContentView();

    @Override
    public void onClick(View v) {
    }
}
