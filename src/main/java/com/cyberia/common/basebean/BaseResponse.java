/*
 * Generic response envelope; serializing it also requires data's runtime type to be Serializable.
 */
package com.cyberia.common.basebean;

import java.io.Serializable;

/**
 * 接口返回的统一外层结构：code 为返回码，msg 为提示信息，data 为业务数据
 */
public class BaseResponse<T> implements Serializable {

    public int code;
    public String msg;
    public T data;
}
