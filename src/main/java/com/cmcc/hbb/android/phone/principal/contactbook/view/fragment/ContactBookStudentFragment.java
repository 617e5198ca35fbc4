/*
 * Shows students grouped under their classes in an expandable list inside a pull-to-refresh
 * container, with an overlay for the loading, empty and error states. initViews builds the overlay
 * and the adapter. bindData then creates the presenter and starts a load from local and network
 * sources. The presenter answers through the IAddressBookStudentView callbacks, and each callback
 * ends a running pull first. Pulls and the overlay's retry and empty buttons reload from the
 * network only.
 */
package com.cmcc.hbb.android.phone.principal.contactbook.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Bind;

import com.cmcc.hbb.android.phone.principal.R;
import com.cmcc.hbb.android.phone.principal.base.utils.DataExceptionUtils;
import com.cmcc.hbb.android.phone.principal.contactbook.adapter.ContactBookStudentAdapter;
import com.cmcc.hbb.android.phone.principal.contactbook.presenter.AddressBookStudentPresenter;
import com.cmcc.hbb.android.phone.principal.contactbook.view.IAddressBookStudentView;
import com.hx.hbb.data.contactbook.responseentity.ContactStudentEntity;
import com.telvavex.hbb.android.common.fragments.BaseFragment;
import com.telvavex.hbb.android.common.widget.EmptyLayout;

import in.srain.cube.ultra.pulltorefresh.PtrDefaultHandler;
import in.srain.cube.ultra.pulltorefresh.PtrFrameLayout;
import in.srain.cube.ultra.pulltorefresh.RecylerViewRefreshLayout;

public class ContactBookStudentFragment extends BaseFragment implements IAddressBookStudentView {

    public static final String TAG = "ContactBookStudentFragment";

    @Bind(R.id.sort_list)
    ExpandableListView sortList;
    @Bind(R.id.refresh_layout)
    RecylerViewRefreshLayout refreshLayout;

    /**
     * This overlay wraps refreshLayout itself rather than the list inside it.
     */
    private EmptyLayout elayout;

    /**
     * Created in bindData, not initViews. The refresh and button listeners use it only when they
     * fire, so any of them firing before bindData has run would throw a NullPointerException.
     */
    private AddressBookStudentPresenter presenter;
    private ContactBookStudentAdapter adapter;

    @Override
    public int onLayoutInflater() {
        return R.layout.fragment_addressbook_student;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        elayout = new EmptyLayout(getActivity(), refreshLayout);
        elayout.setShowEmptyButton(true);
        elayout.setShowErrorButton(true);
        elayout.setEmptyMessage(getString(R.string.msg_class_data_empty));

        // Filled by swapData in the success callback.
        adapter = new ContactBookStudentAdapter(getActivity());
        sortList.setAdapter(adapter);

    }

    @Override
    public void bindData() {
        presenter = new AddressBookStudentPresenter(this);
        // The first load reads local data as well as the network, while later reloads call
        // getStudentsInfoFromNet only.
        presenter.getStudentsInfoLocalAndNet();
    }

    @Override
    public void onGetStudentsInfoSuccess(ContactStudentEntity datas) {
        elayout.showContent();
        refreshLayout.refreshComplete();
        // Replaces the adapter contents with the entity's student map and class list. A null
        // entity would throw here.
        adapter.swapData(datas.getStudentEntityMap(), datas.getClassEntities());
    }

    @Override
    public void registerListener() {
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.getStudentsInfoFromNet();
            }
        });
        // 加载数据失败的重试
        elayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This retry does not call elayout.showLoading, unlike the teacher list's retry.
                presenter.getStudentsInfoFromNet();
            }
        });
        elayout.setEmptyButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getStudentsInfoFromNet();
            }
        });
    }

    @Override
    public void onGetStudentsFail(Throwable error) {
        refreshLayout.refreshComplete();
        boolean isShowNetError = false;
        // Same rule as the teacher list. The error overlay appears only when the adapter is empty.
        // It uses the weak-network text when the view is hidden or when
        // DataExceptionUtils.showException returns true. Otherwise, rows already shown stay in
        // place.
        if (adapter.getDataSize() == 0) {
            if (isViewVisible) {
                isShowNetError = DataExceptionUtils.showException(error);
            } else if (isViewVisible == false) {
                isShowNetError = true;
            }
        }
        if (adapter.getDataSize() == 0) {
            if (isShowNetError) {
                elayout.setErrorMessage(getString(R.string.msg_weak_net));
            } else {
                elayout.setErrorMessage(getString(R.string.msg_load_data_error));
            }
            elayout.showError();
        }
    }

    @Override
    public void onGetStudentsEmpty() {
        refreshLayout.refreshComplete();
        // Shows the empty overlay without clearing the adapter.
        elayout.showEmpty();
    }
}
