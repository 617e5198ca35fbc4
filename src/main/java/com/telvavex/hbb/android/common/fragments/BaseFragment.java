/*
 * Base fragment that inflates its layout once and hands the same view back on later onCreateView
 * calls. On that first inflation it registers a network receiver with itself as listener, binds
 * ButterKnife, and then calls initViews, registerListener and bindData in that order. Visibility
 * changes report page start and end to the analytics agent and call the visible or invisible
 * hooks. Subclasses supply the layout through onLayoutInflater.
 */
package com.telvavex.hbb.android.common.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.telvavex.hbb.android.common.receiver.NetWorkReceiver;
import com.telvavex.hbb.android.common.utils.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment implements NetWorkReceiver.OnNetworkChangeListener {
    private View contentView;
    private NetWorkReceiver receiver;

    public boolean isViewVisible = false; //view 是否可见

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only on the first creation; later calls reuse the cached view and skip the
        // hooks.
        if (contentView == null) {
            contentView = inflater.inflate(onLayoutInflater(), container, false);
            receiver = new NetWorkReceiver();
            receiver.registerReceiver(getActivity(), this);

            ButterKnife.bind(this, contentView);
            initViews(savedInstanceState);
            registerListener();
            bindData();
        }

        // A view can have only one parent, so the cached view is detached from its old container
        // before it is returned for re-adding.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver was registered with the first view, and that view outlives onDestroyView,
        // so unregistering waits until onDestroy.
        if (receiver != null) {
            receiver.unRegisterReceiver(getActivity());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {//如果可见
            MobclickAgent.onPageStart(getClass().getSimpleName());
            MobclickAgent.onResume(getActivity());
            onFragmentVisible();
        } else {
            MobclickAgent.onPageEnd(getClass().getSimpleName());
            MobclickAgent.onPause(getActivity());
            onFragmentInvisible();
        }
        // The flag is updated after the hooks, so onFragmentVisible and onFragmentInvisible still
        // see the previous value.
        isViewVisible = isVisibleToUser;
    }

    /**
     * Fragment布局被加载，对用户可见
     */
    public void onFragmentVisible() {
    }

    /**
     * Fragment布局被隐藏，对用户不可见
     */
    public void onFragmentInvisible() {
    }

    @Override
    public void onNetworkChange(NetworkUtils.NetworkStatus status) {
    }

    // 返回要加载的布局资源 id
    public abstract int onLayoutInflater();

    public void initViews(Bundle savedInstanceState) {

    }

    public void registerListener() {

    }

    public void bindData() {

    }

}
