/*
 * Holds one settings row's title, subtitle, value, icon resource and two flags, each with a plain
 * getter and setter. Nothing here checks or derives any of them.
 */
package com.cmcc.hbb.android.phone.principal.main.model;

/**
 * One row of the settings list. An unset value or subtitle stays null, which hides its view.
 */
public class MoreModel {
    private String title;
    private String subTitle;
    private String value;
    /**
     * Stays 0 until set, as int fields do, and 0 is not a valid resource id.
     */
    private int imageRes;
    private boolean showRight;
    /**
     * Its setter is named setIsGroup while the getter is isGroup. Both boolean flags default to
     * false.
     */
    private boolean isGroup;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public boolean isShowRight() {
        return showRight;
    }

    public void setShowRight(boolean showRight) {
        this.showRight = showRight;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setIsGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }
}
