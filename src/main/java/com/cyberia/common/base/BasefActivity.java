/*
 * Activity base that creates its presenter in beforeInitView, so mPresenter exists before
 * initView, and cancels the presenter's subscriptions in onDestroy. It also offers status bar and
 * toast helpers.
 */
package com.cyberia.common.base;

import android.os.Build;
import android.view.WindowManager;
import android.widget.Toast;

/**
 * 带 Presenter 的页面基类：Presenter 按类声明的泛型参数创建，页面销毁时取消其请求
 */
public abstract class BasefActivity<T extends BasePresenter> extends BaseGActivity {

    protected T mPresenter;

    @Override
    void beforeInitView() {
        mPresenter = BasePresenter.create(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is null when the page class gives no concrete type argument.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    /**
     * 设置状态栏颜色（5.0 及以上）
     */
    public void SetStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor only takes effect while the window draws system bar backgrounds,
            // so this flag is set first.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(color);
        }
    }

    public void showShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }
}
