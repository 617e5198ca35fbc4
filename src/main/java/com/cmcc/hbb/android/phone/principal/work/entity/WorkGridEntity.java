/*
 * Unchanging data for one workbench card: all three values are set in the constructor and only
 * read afterwards, for example by WorkImgAdapter to fill a card's image and two texts.
 */
package com.cmcc.hbb.android.phone.principal.work.entity;

/**
 * One workbench feature: its picture, title and description.
 */
public class WorkGridEntity {
    private int imgRes;
    private String title;
    private String desc;

    public WorkGridEntity(int imgRes, String title, String desc) {
        this.imgRes = imgRes;
        this.title = title;
        this.desc = desc;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
