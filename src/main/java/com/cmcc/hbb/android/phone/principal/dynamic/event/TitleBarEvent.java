/*
 * Bus message; the constructor argument always overrides the field's default of true.
 */
package com.cmcc.hbb.android.phone.principal.dynamic.event;

/**
 * 控制班级圈界面标题栏显示事件
 */
public class TitleBarEvent {
    public TitleBarEvent(boolean show) {
        isShow = show;
    }

    public boolean isShow = true;
}
