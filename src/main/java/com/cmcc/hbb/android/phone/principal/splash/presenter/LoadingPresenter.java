/*
 * Fetches configuration data through a ConfigUseCase and reports the outcome to the given
 * IConfigView. A delivered entity goes to onGetConfigSuccess, while a failure and an empty result
 * both go to onGetConfigFailed, so the view only has two outcomes to handle.
 */
package com.cmcc.hbb.android.phone.principal.splash.presenter;

import com.cmcc.hbb.android.phone.principal.splash.IConfigView;
import com.hx.hbb.data.common.FeedSubscriber;
import com.hx.hbb.data.common.executor.JobExecutor;
import com.hx.hbb.data.common.executor.MainUI;
import com.hx.hbb.data.config.interactors.ConfigUseCase;
import com.hx.hbb.data.config.responseentity.ConfigDataEntity;

public class LoadingPresenter {
    /**
     * 获取配置数据
     */
    public void getConfigData(final IConfigView iConfigView) {
        // A new use case is built on each call, with the shared JobExecutor instance and a fresh
        // MainUI.
        ConfigUseCase configUseCase = new ConfigUseCase(JobExecutor.getInstance(), new MainUI());

        configUseCase.execute(new FeedSubscriber<ConfigDataEntity>() {
            @Override
            public void onFailed(Throwable e) {
                iConfigView.onGetConfigFailed();
            }

            @Override
            public void onEmpty() {
                iConfigView.onGetConfigFailed();
            }

            @Override
            public void onSuccess(ConfigDataEntity o) {
                iConfigView.onGetConfigSuccess(o);
            }
        });
    }
}
