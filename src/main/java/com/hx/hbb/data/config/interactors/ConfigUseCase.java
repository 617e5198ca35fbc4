/*
 * Use case that passes its executors to BaseUseCase and supplies, as its observable, the config
 * fetch from its own ConfigRepository.
 */
package com.hx.hbb.data.config.interactors;

import com.hx.hbb.data.common.executor.PostExecutionThread;
import com.hx.hbb.data.common.executor.ThreadExecutor;
import com.hx.hbb.data.common.interactors.BaseUseCase;
import com.hx.hbb.data.config.repository.ConfigRepository;

import rx.Observable;

public class ConfigUseCase extends BaseUseCase {

    private ConfigRepository repository = new ConfigRepository();

    public ConfigUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return repository.getConfigInfo();
    }
}
