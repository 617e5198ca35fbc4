/*
 * Holds one title-bar entry: text, an icon or both, plus an optional id, a text colour resource
 * and a start value. It only stores values and has no behaviour of its own. Each constructor sets
 * a subset of fields and leaves the rest at their defaults: id, start and colorRes at 0, text and
 * icon null.
 */
package com.telvavex.hbb.android.common.model;

import android.graphics.drawable.Drawable;

public class TitleBarItem {
    public static final int TEXT = 1;
    public static final int IMAGE = 2;
    /**
     * Items built without an id all share 0, so callers that dispatch on id cannot tell them
     * apart.
     */
    private int id = 0;
    private String text;
    private Drawable icon;
    /**
     * Set only by the three-argument constructor or setStart.
     */
    private int start = 0;
    /**
     * Stays 0 unless set through the (String, int) constructor or setColorRes.
     */
    private int colorRes;

    public TitleBarItem() {
    }

    public TitleBarItem(int id, Drawable icon) {
        this.id = id;
        this.icon = icon;
    }

    public TitleBarItem(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public TitleBarItem(Drawable icon) {
        this.icon = icon;
    }

    public TitleBarItem(String text) {
        this.text = text;
    }

    /**
     * Here the int is a colour resource, while in (int, String) it is the id. Both take an int and
     * a String, so the argument order decides which field is set.
     */
    public TitleBarItem(String text,int colorRes) {
        this.text = text;
        this.colorRes = colorRes;
    }

    public TitleBarItem(String text, Drawable icon) {
        this.text = text;
        this.icon = icon;
    }

    public TitleBarItem(String text, Drawable icon, int start) {
        this.text = text;
        this.icon = icon;
        this.start = start;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }


    public int getColorRes() {
        return colorRes;
    }

    public void setColorRes(int colorRes) {
        this.colorRes = colorRes;
    }
}
