/*
 * Static helpers for file names and request signatures: an extension lookup, a timestamp string
 * and an MD5 hex digest.
 */
package com.hx.hbb.data.common.utils;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文件与签名工具
 */
public class FileUtils {

    /**
     * 文件扩展名, 不含点; 没有扩展名时为空串
     */
    public static String getFileExtention(String path) {
        int dot = path.lastIndexOf('.');
        // A dot before the last slash belongs to a directory name. Example: "a.b/c" gives "", and
        // "x/y.jpg" gives "jpg".
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return "";
        }
        return path.substring(dot + 1);
    }

    /**
     * 当前时间, 作为签名的 time 参数
     */
    public static String getDateString() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    public static String md5(String string) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
            // Each byte becomes two lower-case hex digits, so the result is 32 characters long.
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Returns the empty string if the digest cannot be computed.
            return "";
        }
    }
}
