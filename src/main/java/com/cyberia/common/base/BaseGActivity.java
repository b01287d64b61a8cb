/*
 * Activity template whose onCreate runs a fixed order: beforeInitView, setContentView with the
 * subclass layout, ButterKnife binding, then initView.
 */
package com.cyberia.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * 页面基类：加载子类给出的布局，绑定控件后交给 initView 初始化
 */
public abstract class BaseGActivity extends AppCompatActivity {

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Runs before the layout is set, so anything it prepares is ready when initView runs.
        beforeInitView();
        setContentView(getLayoutId());
        // Needs the content view already set, or the bound views are not found.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 布局加载前的准备，由带 Presenter 的子类使用
     */
    void beforeInitView() {
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
