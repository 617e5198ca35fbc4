/*
 * Names the Rx scheduler results are delivered on; MainUI returns the main thread.
 */
package com.hx.hbb.data.common.executor;

import rx.Scheduler;

public interface PostExecutionThread {
    Scheduler getScheduler();
}
