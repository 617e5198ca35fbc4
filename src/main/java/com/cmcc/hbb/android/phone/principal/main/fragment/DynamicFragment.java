/*
 * Screen that lists the school's classes in a three-column grid under the school name, with
 * pull-to-refresh and a loading, empty and error overlay. initViews builds the views, adapter and
 * presenter; registerListener wires the refresh, item and retry clicks; bindData starts the first
 * load. ClassListPresenter answers through the IGetClassList callbacks, which switch the overlay,
 * end the refresh indicator and hand the list to ClassListAdapter. Tapping a class opens
 * DynamicActivity with that class's id and name.
 */
package com.cmcc.hbb.android.phone.principal.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.cmcc.hbb.android.phone.principal.R;
import com.cmcc.hbb.android.phone.principal.base.utils.DataExceptionUtils;
import com.cmcc.hbb.android.phone.principal.dynamic.activity.DynamicActivity;
import com.cmcc.hbb.android.phone.principal.main.IGetClassList;
import com.cmcc.hbb.android.phone.principal.main.adapter.ClassListAdapter;
import com.cmcc.hbb.android.phone.principal.main.presenter.ClassListPresenter;
import com.hx.hbb.data.classlist.entity.ClassEntity;
import com.hx.hbb.data.common.constant.GlobalConstants;
import com.telvavex.hbb.android.common.fragments.BaseFragment;
import com.telvavex.hbb.android.common.utils.ScreenUtils;
import com.telvavex.hbb.android.common.viewhelper.GridSpacingItemDecoration;
import com.telvavex.hbb.android.common.widget.ActionToolBar;
import com.telvavex.hbb.android.common.widget.EmptyLayout;

import in.srain.cube.ultra.pulltorefresh.PtrFrameLayout;
import in.srain.cube.ultra.pulltorefresh.RecylerViewRefreshLayout;
import in.srain.cube.ultra.pulltorefresh.util.DefaultRecylerViewHandler;

import java.util.List;

public class DynamicFragment extends BaseFragment implements IGetClassList {
    @Bind(R.id.title_bar)
    ActionToolBar toolBar;
    @Bind(R.id.dynamic_recycler)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    RecylerViewRefreshLayout refreshLayout;
    /**
     * Built over refreshLayout and switched between its loading, content, empty and error states
     * by the callbacks below.
     */
    private EmptyLayout emptyLayout;
    private ClassListAdapter adapter;
    private ClassListPresenter presenter;

    @Override
    public int onLayoutInflater() {
        return R.layout.fragment_dynamic;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        emptyLayout = new EmptyLayout(getActivity(), refreshLayout);
        emptyLayout.setShowErrorButton(true);
        emptyLayout.setEmptyMessage(getString(R.string.msg_class_data_empty));
        if (!TextUtils.isEmpty(GlobalConstants.schoolName)) {
            // School names longer than 12 characters are cut to 12 plus an ellipsis, so a
            // 15-character name shows its first 12 characters followed by "...".
            if (GlobalConstants.schoolName.length() > 12) {
                toolBar.setCenterText(GlobalConstants.schoolName.substring(0, 12) + "...");
            } else {
                toolBar.setCenterText(GlobalConstants.schoolName);
            }
        }
        adapter = new ClassListAdapter(getActivity());

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The decoration's span count must match the grid's 3 columns; the 8dp spacing is
        // converted to pixels for this screen.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(getActivity(), 8.0F), true));
        recyclerView.setAdapter(adapter);

        // The presenter receives this fragment as the IGetClassList target for its results.
        presenter = new ClassListPresenter(this);
    }

    /**
     * Uses adapter, emptyLayout and refreshLayout, which are set up in initViews, so initViews
     * must have run first.
     */
    @Override
    public void registerListener() {

        refreshLayout.setPtrHandler(new DefaultRecylerViewHandler(recyclerView) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        adapter.setOnItemClickListener(new ClassListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ClassEntity c) {
                DynamicActivity.showActivity(getActivity(), c.getClassId(), c.getClassName());
            }
        });
        // The empty-state and error-state buttons both retry through the same request that a pull
        // triggers.
        emptyLayout.setEmptyButtonClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
    }

    @Override
    public void bindData() {
        // The first load uses getClassListLN, while later refreshes use getClassListN; the loading
        // state is shown right after the request is made.
        presenter.getClassListLN();
        emptyLayout.showLoading();

    }

    private void refreshData() {
        presenter.getClassListN();
    }

    @Override
    public void onGetClassListSuccess(List<ClassEntity> tClassEntities) {
        emptyLayout.showContent();
        // Every callback ends the pull indicator, whether or not the load came from a pull.
        refreshLayout.refreshComplete();
        adapter.bindData(tClassEntities);
    }

    @Override
    public void onGetClassListEmpty() {
        emptyLayout.showEmpty();
        refreshLayout.refreshComplete();
    }

    @Override
    public void onGetClassListFail(Throwable e) {
        DataExceptionUtils.showException(e);
        refreshLayout.refreshComplete();
        // A failed refresh keeps any classes already shown; the error state replaces them only
        // when the adapter is empty.
        if (adapter.getItemCount() <= 0) {
            emptyLayout.showError();
        }
    }
}
