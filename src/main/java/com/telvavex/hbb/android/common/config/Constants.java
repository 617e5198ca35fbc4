/*
 * Holds app-wide settings: query suffixes appended to image URLs, feature switches, and the shared
 * preferences file name.
 */
package com.telvavex.hbb.android.common.config;

public class Constants {

    /*
    * 图片映照比例
    * */
    public static final String IMAGE_PARAM = "?w=640&q=30";
    public static final String AVATAR_IMAGE_PARAM = "?w=200&q=30";

    public static boolean BUGTAGS_SWITCHER = false;

    public static boolean SHOW_LOG = true;

    public static boolean SHOW_UPDATE_DIALOG = false;

    //SP偏好设置名字
    public static String PREFERENCES_NAME = "hbb_principal";
}
