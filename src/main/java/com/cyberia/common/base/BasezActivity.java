package com.cyberia.common.base;

/**
 * 不带 Presenter 的页面基类
 */
public abstract class BasezActivity extends BaseGActivity {
}
