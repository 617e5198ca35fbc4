/*
 * Third-party keys and shared request values, all static and reassignable at runtime.
 */
package com.hx.hbb.data.common.constant;

/**
 * 第三方 key 与公共参数
 */
public class CommonConstants {

    public static String BUG_TAGS_KEY = "";

    public static String FIR_IM_TOKEN = "";

    public static String secret_key = "YOUR_SECRET_KEY";

    public static String ex_para = "";
}
