package com.telvavex.hbb.android.common.utils;

import android.view.View;

/**
 * Small view animations.
 */
public class AnimateUtils {
    private static final int DURATION = 150;

    /**
     * Pops the view up to scale and back.
     */
    public static void clickScale(final View view, float scale) {
        view.animate().cancel();
        view.animate().scaleX(scale).scaleY(scale).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.animate().scaleX(1f).scaleY(1f).setDuration(DURATION).start();
            }
        }).start();
    }

    /**
     * Turns the title's arrow to point up while its list is open.
     */
    public static void openTitleNav(View view) {
        view.animate().rotation(180f).setDuration(DURATION * 2).start();
    }

    public static void closeTitleNav(View view) {
        view.animate().rotation(0f).setDuration(DURATION * 2).start();
    }
}
