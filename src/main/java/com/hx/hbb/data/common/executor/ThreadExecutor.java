package com.hx.hbb.data.common.executor;

import java.util.concurrent.Executor;

/**
 * ThreadExecutor 继承于 Executor。
 */
public interface ThreadExecutor extends Executor {
}
