/*
 * Two flags gate onLazyLoad. Both the view-created callback and the visibility hint call
 * tryLazyLoad, and whichever of them comes last triggers the load.
 */
package com.cyberia.common.base;

import android.os.Bundle;
import android.view.View;

/**
 * 懒加载 Fragment 基类：视图创建完成且对用户可见时调用一次 onLazyLoad，
 * 视图销毁后重新创建时再次调用。
 */
public abstract class BaseNewFragment<T extends BasePresenter> extends BaseFragment<T> {

    private boolean viewCreated;
    private boolean lazyLoaded;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        // Resets both flags so a recreated view loads again, even though BaseFragment reuses its
        // cached root view.
        lazyLoaded = false;
    }

    private void tryLazyLoad() {
        // For example, a ViewPager page created off screen waits. When the user swipes to it, the
        // hint turns true and it loads once; returning to it later does not reload.
        if (viewCreated && getUserVisibleHint() && !lazyLoaded) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    protected void onLazyLoad() {
    }
}
