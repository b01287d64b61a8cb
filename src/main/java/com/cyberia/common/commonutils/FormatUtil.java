/*
 * Validates mobile number format with one precompiled pattern.
 */
package com.cyberia.common.commonutils;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class FormatUtil {

    /**
     * The pattern is 1, then 3-9, then nine digits: 13812345678 matches, 12812345678 does not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 是否为 11 位大陆手机号
     */
    public static boolean isMobileNO(String mobile) {
        return MOBILE.matcher(mobile).matches();
    }
}
