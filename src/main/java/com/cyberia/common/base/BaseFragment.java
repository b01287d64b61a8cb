/*
 * Fragment base that builds its presenter in onCreate, inflates and binds the view once in
 * onCreateView, then hands off to initView. Because the presenter exists before the view, initView
 * can already use mPresenter. onDestroy cancels the presenter's pending requests.
 */
package com.cyberia.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * Fragment 基类：加载子类给出的布局，绑定控件后交给 initView 初始化。
 * Presenter 按类声明的泛型参数创建，Fragment 销毁时取消其请求。
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment {

    protected Context mContext;
    protected T mPresenter;
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // Null when the subclass declares no concrete presenter type, so such pages must guard
        // mPresenter.
        mPresenter = BasePresenter.create(this, mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 视图只建一次：ViewPager 销毁后重建页面时沿用原视图，initView 里的注册和请求不重复
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResource(), container, false);
            // Binding must follow inflation, since ButterKnife looks the fields up inside
            // rootView.
            ButterKnife.bind(this, rootView);
            initView();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    protected abstract int getLayoutResource();

    protected abstract void initView();

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void showShortToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }
}
