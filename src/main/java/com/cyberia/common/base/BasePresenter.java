/*
 * Presenter base holding the context, the page and its own RxManager. The bases in this package
 * build presenters through create, which fills mContext and mView after construction, so neither
 * field is set yet inside the presenter's constructor.
 */
package com.cyberia.common.base;

import android.content.Context;

import com.cyberia.common.baserx.RxManager;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Presenter 基类：持有页面上下文、页面 View 和本页的请求订阅
 */
public abstract class BasePresenter<T> {

    protected Context mContext;
    protected T mView;
    protected RxManager mRxManage = new RxManager();

    /**
     * 页面销毁时取消本页所有未完成的请求
     */
    void onDestroy() {
        mRxManage.clear();
    }

    /**
     * 按页面类声明的泛型参数创建 Presenter，并交给它上下文和页面本身。
     * 页面未声明泛型参数时返回 null。
     */
    @SuppressWarnings("unchecked")
    static <P extends BasePresenter> P create(Object page, Context context) {
        // Reads the page's direct superclass. For example, LoginActivity extends
        // BaseActivity<LoginPresenter> yields LoginPresenter. A page one level further down sees
        // an unparameterized parent here and gets null.
        Type type = page.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
        // A type variable, such as T in a generic subclass, is not a Class, so no presenter is
        // made.
        if (!(arg instanceof Class)) {
            return null;
        }
        P presenter;
        try {
            // Needs an accessible no-argument constructor; otherwise the failure is rethrown as an
            // unchecked exception.
            presenter = (P) ((Class<?>) arg).newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        presenter.mContext = context;
        presenter.mView = page;
        return presenter;
    }
}
