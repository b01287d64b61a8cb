package com.cyberia.common.base;

/**
 * 契约类中各页面 View 接口的公共父接口
 */
public interface BaseView {
}
