/*
 * Plain holder for one label choice: a numeric id, display text and a foreground colour string.
 */
package com.cmcc.hbb.android.phone.principal.dynamic.entity;

public class LabelTypeEntity {
    public LabelTypeEntity() {
    }

    public LabelTypeEntity(int id, String text, String fgColor) {
        this.id = id;
        this.text = text;
        this.fgColor = fgColor;
    }
    public  int id;
    public String text;
    public String fgColor;

}
