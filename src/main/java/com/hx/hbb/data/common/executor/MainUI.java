/*
 * Supplies the Android main-thread scheduler, so work observed on it reaches the UI thread.
 */
package com.hx.hbb.data.common.executor;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

public class MainUI implements PostExecutionThread {

    private static final String TAG = "MainUI";

    @Override public Scheduler getScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
