/*
 * Base addresses for API calls, mock calls, image download, image upload and school statics. None
 * of them is final, so each can be replaced at runtime.
 */
package com.hx.hbb.data.common.constant;

/**
 * 服务器地址, 由 ConfigManager 按配置覆盖
 */
public class UrlConstants {

    public static String API_ENDPOINT = "http://127.0.0.1:8765";

    public static String MOCK_END_POINT = "http://127.0.0.1:8765";

    public static String ZIMG_DOWNLOAD_ENDPOINT = "http://127.0.0.1:8765";

    public static String ZIMG_UPLOAD_ENDPOINT = "http://127.0.0.1:8765/upload";

    public static String SCHOOL_STATICS_ENDPOINT = "http://127.0.0.1:8765/statics";
}
