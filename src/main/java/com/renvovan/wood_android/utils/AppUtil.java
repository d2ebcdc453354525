/*
 * Small string helpers: null becomes "", and a phone number must be 1 followed by ten digits.
 */
package com.renvovan.wood_android.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 通用工具
 */
public class AppUtil {

    // 大陆手机号：1开头的11位数字
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1\\d{10}$");

    /**
     * null 转为 ""
     */
    public static String getNullString(String str) {
        return str == null ? "" : str;
    }

    /**
     * 校验手机号码
     */
    public static boolean validatePhoneNum(String phoneNum) {
        // Null or empty fails before the regex runs; "13800000000" passes, "1380000" fails.
        return !TextUtils.isEmpty(phoneNum) && PHONE_PATTERN.matcher(phoneNum).matches();
    }
}
