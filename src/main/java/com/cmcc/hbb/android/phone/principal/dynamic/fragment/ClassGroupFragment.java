/*
 * Shows one class's moment feed for one label type, with pull-to-refresh, load-more and an empty
 * or error layout. initViews reads the class id and label type that getInstance stored and builds
 * the adapter, presenter and empty layout. registerListener connects gestures and buttons to
 * refreshData and loadMoreData, and bindData starts the first load. Each presenter request gets a
 * new ClassGroupCallback, whose methods update the adapter and pick content, empty or error states
 * from the shared fields page, mHasLocalData and mIsHandOpt. Vertical scrolls beyond the touch
 * slop post TitleBarEvents on the default EventBus.
 */
package com.cmcc.hbb.android.phone.principal.dynamic.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewConfiguration;

import butterknife.Bind;

import com.cmcc.hbb.android.phone.principal.R;
import com.cmcc.hbb.android.phone.principal.base.utils.DataExceptionUtils;
import com.cmcc.hbb.android.phone.principal.dynamic.activity.NoticeCountActivity;
import com.cmcc.hbb.android.phone.principal.dynamic.adapter.ClassGroupAdapter;
import com.cmcc.hbb.android.phone.principal.dynamic.event.TitleBarEvent;
import com.cmcc.hbb.android.phone.principal.dynamic.presenter.ClassGroupPresenter;
import com.cmcc.hbb.android.phone.principal.dynamic.viewinterface.IClassGroupView;
import com.hx.hbb.data.classgroup.responseentity.MomentEntity;
import com.telvavex.hbb.android.common.fragments.BaseFragment;
import com.telvavex.hbb.android.common.utils.KLog;
import com.telvavex.hbb.android.common.widget.EmptyLayout;
import com.telvavex.hbb.android.common.widget.LoadingDialog;

import de.greenrobot.event.EventBus;

import in.srain.cube.ultra.loadmore.recylerview.LoadMoreContainerRecyler;
import in.srain.cube.ultra.loadmore.recylerview.LoadMoreRecylerContainer;
import in.srain.cube.ultra.loadmore.recylerview.LoadMoreRecylerHandler;
import in.srain.cube.ultra.pulltorefresh.PtrFrameLayout;
import in.srain.cube.ultra.pulltorefresh.RecylerViewRefreshLayout;
import in.srain.cube.ultra.pulltorefresh.util.DefaultRecylerViewHandler;

import java.util.List;

public class ClassGroupFragment extends BaseFragment {
    private int labelType = 0;
    private String classId = "0";
    /**
     * Page counter: set to 1 by bindData and refreshData and raised after each load-more success;
     * onFail reads it to choose between a full-screen state and a load-more error.
     */
    private int page = 1;
    private boolean isMoveToTop = false;
    /**
     * True only while local entries fill the list; onFail skips its error check when it is set,
     * and onNetworkDataSuccess consults it before showing the empty state.
     */
    private boolean mHasLocalData = false;
    /**
     * Whether the current request came from a user gesture; only bindData sets it false, and
     * onFail uses it to decide whether DataExceptionUtils handles the exception.
     */
    private boolean mIsHandOpt = true;
    private EmptyLayout emptyLayout;
    private ClassGroupAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private ClassGroupPresenter presenter;
    private LoadingDialog loadingDialog;

    /**
     * Stores both values under the keys that initViews reads back; create the fragment through
     * this method, because initViews uses the arguments bundle without a null check.
     */
    public static ClassGroupFragment getInstance(String classId, int labelType) {
        ClassGroupFragment fragment = new ClassGroupFragment();
        Bundle bundle = new Bundle();
        bundle.putString("class_id_str", classId);
        bundle.putInt("label_type_int", labelType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Bind(R.id.loadmore_layout)
    LoadMoreRecylerContainer loadmoreLayout;

    @Bind(R.id.refresh_layout)
    RecylerViewRefreshLayout refreshLayout;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Scaled system touch slop in pixels, filled in initViews; scroll deltas within plus or minus
     * this value post no title bar event.
     */
    private int mTouchSlop = 0;

    @Override
    public int onLayoutInflater() {
        return R.layout.fragment_class_group;
    }

    @Override
    public void initViews(Bundle saveInstanceState) {
        super.initViews(saveInstanceState);
        Bundle bundle = getArguments();
        labelType = bundle.getInt("label_type_int");
        classId = bundle.getString("class_id_str");
        emptyLayout = new EmptyLayout(getActivity(), refreshLayout);
        emptyLayout.setShowErrorButton(true);
        emptyLayout.setShowEmptyButton(true);
        emptyLayout.setEmptyMessage(getString(R.string.msg_none_publish));
        adapter = new ClassGroupAdapter(getActivity());
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        presenter = new ClassGroupPresenter();
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setCanceledOnTouchOutside(false);
        ViewConfiguration vc = ViewConfiguration.get(getActivity());
        mTouchSlop = vc.getScaledTouchSlop();
    }

    @Override
    public void registerListener() {
        // Pull-down runs refreshData and the load-more trigger runs loadMoreData; both report back
        // through a new ClassGroupCallback.
        refreshLayout.setPtrHandler(new DefaultRecylerViewHandler(recyclerView) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // 下拉刷新
                refreshData();
            }
        });

        loadmoreLayout.setLoadMoreHandler(new LoadMoreRecylerHandler() {
            @Override
            public void onLoadMore(LoadMoreContainerRecyler frame) {
                // 上拉加载更多
                loadMoreData();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                KLog.d("debug", dy + "");
                // Example: with a slop of 16 px, dy 20 posts hide, dy -20 posts show, and dy 10
                // posts nothing, so small jitters do not toggle the bar.
                if (dy > mTouchSlop) {
                    KLog.d("debug", "隐藏标题栏");
                    EventBus.getDefault().post(new TitleBarEvent(false));
                } else if (dy < -mTouchSlop) {
                    KLog.d("debug", "显示标题栏");
                    EventBus.getDefault().post(new TitleBarEvent(true));
                }
            }
        });

        // Both the error button and the empty button show the loading state and then run the same
        // refresh as a pull-down.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                emptyLayout.showLoading();
                refreshData();
            }
        });
        emptyLayout.setEmptyButtonClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                emptyLayout.showLoading();
                refreshData();
            }
        });

        adapter.setOnItemOptListener(new ClassGroupAdapter.OnItemOptListener() {
            @Override
            public void onOpt(MomentEntity entity, int optType, int position) {
                switch (optType) {
                    case ClassGroupAdapter.OPT_TYPE_EXPAND_STATE:
                        // Brings into view the row that follows the one whose expand state
                        // changed.
                        recyclerView.scrollToPosition(position + 1);
                        break;
                    case ClassGroupAdapter.OPT_TYPE_NOTICE:
                        // Opens the notice-count screen with the moment id, this fragment's class
                        // id, and the read and unread counts turned into strings.
                        NoticeCountActivity.showActivity(getActivity(), entity.getMoment_id(), classId, entity.getReaders_count() + "",
                                entity.getUnreaders_count() + "");
                        break;
                      default:
                          break;
                }
            }

            @Override
            public void onNewMsgClick() {
            }
        });
    }


    /**
     * First load: marked as not user-initiated, so a failure while the view is hidden is flagged
     * as a network error without calling DataExceptionUtils; it uses the LN request, which sends
     * no page size or current entries.
     */
    @Override
    public void bindData() {
        super.bindData();
        page = 1;
        mIsHandOpt = false;
        emptyLayout.showLoading();
        presenter.getClassGroupListLN(classId, labelType + "", new ClassGroupCallback());
    }

    /**
     * 下拉刷新
     */
    private void refreshData() {
        // Clearing mHasLocalData first means a failed refresh runs onFail's error check. The page
        // size goes as the string 10 and the adapter's current entries are passed along.
        page = 1;
        mIsHandOpt = true;
        mHasLocalData = false;
        presenter.getClassGroupListN(classId, "10", labelType + "", adapter.getMomentEntities(), new ClassGroupCallback());
    }

    /**
     * 上拉加载更多
     */
    private void loadMoreData() {
        // Both cursors stay 0 when the list is empty; otherwise they come from the last row, e.g.
        // a last row with pos 42 and created_at T sends 42 and T.
        long minPos = 0;
        long minTime = 0;
        List<MomentEntity> momentEntities = adapter.getMomentEntities();
        if (momentEntities != null && momentEntities.size() > 0) {
            MomentEntity lastMomentEntity = momentEntities.get(momentEntities.size() - 1);
            minPos = lastMomentEntity.getPos();
            minTime = lastMomentEntity.getCreated_at();
        }
        mIsHandOpt = true;
        presenter.getMoreClassGroupListLorN(classId, labelType + "", minPos, minTime, new ClassGroupCallback());
    }

    private class ClassGroupCallback implements IClassGroupView {
        @Override
        public void onRefreshSuccess(List<MomentEntity> datas) {
            // Replaces the whole list; an empty result leaves the current empty or error state
            // unchanged instead of switching to content.
            adapter.swapData(datas);
            refreshLayout.refreshComplete();
            if (isMoveToTop)
                linearLayoutManager.scrollToPosition(0);
            if (datas.size() != 0) {
                emptyLayout.showContent();
                loadmoreLayout.loadMoreFinish(false, true);
            }
        }

        @Override
        public void onLoadMoreSuccess(List<MomentEntity> datas) {
            adapter.addAll(datas);
            // page is raised before the test, so page > 1 always holds here and the batch size
            // alone decides: an empty batch passes (false, false), any other batch (false, true).
            ++page;
            if (datas.size() == 0 && page > 1) {
                loadmoreLayout.loadMoreFinish(false, false);
            } else {
                loadmoreLayout.loadMoreFinish(false, true);
            }

        }

        @Override
        public void onNoMoreData() {
            loadmoreLayout.loadMoreFinish(false, true);
        }

        /**
         * Works out whether to treat the failure as a network error. With local data shown nothing
         * is flagged. Otherwise, if the view is visible or the user acted,
         * DataExceptionUtils.showException decides, and for a silent background load the flag is
         * set directly.
         */
        @Override
        public void onFail(Throwable e) {
            boolean isShowNetError = false;
            if (!mHasLocalData) {
                if (isViewVisible || mIsHandOpt) { //可见或者手动操作
                    isShowNetError = DataExceptionUtils.showException(e);
                } else if (!isViewVisible && !mIsHandOpt) {
                    isShowNetError = true;
                }

            }

            // Cleared on every failure, so only a later onLocalDataSuccess with entries sets it
            // again.
            mHasLocalData = false;
            // Example: a failure on page 1 with at most one adapter item shows a full-screen
            // state, empty when no network error was flagged and the weak-network message
            // otherwise; on a later page or with a fuller list only the load-more footer reports
            // the error.
            if (page == 1 && adapter.getCount() <= 1) {
                refreshLayout.refreshComplete();
                if (!isShowNetError) {
                    emptyLayout.showEmpty();
                } else {
                    if (isShowNetError) {
                        emptyLayout.setErrorMessage(getString(R.string.msg_weak_net));
                    } else {
                        emptyLayout.setErrorMessage(getString(R.string.msg_load_data_error));
                    }
                    emptyLayout.showError();
                }
            } else {
                loadmoreLayout.loadMoreError(0, "");
            }
            // Runs on both branches so the pull-to-refresh header always stops, even when the
            // failure came from load-more.
            refreshLayout.refreshComplete();
        }

        @Override
        public void onLocalDataSuccess(List<MomentEntity> entities) {
            // Local entries replace the list and jump to the top; a non-empty set turns on
            // mHasLocalData, which changes how onFail and onNetworkDataSuccess react afterwards.
            adapter.swapData(entities);
            linearLayoutManager.scrollToPosition(0);
            if (entities == null || entities.size() == 0) {
                mHasLocalData = false;
            } else {
                mHasLocalData = true;
                emptyLayout.showContent();
                loadmoreLayout.loadMoreFinish(false, true);
            }
        }

        @Override
        public void onNetworkDataSuccess(List<MomentEntity> entities) {
            emptyLayout.showContent();
            adapter.swapData(entities);
            refreshLayout.refreshComplete();
            if (isMoveToTop)
                linearLayoutManager.scrollToPosition(0);
            // An empty network result shows the empty state only when no local data was shown; the
            // list has already been replaced above in either case.
            if (entities.size() == 0 && !mHasLocalData) {
                emptyLayout.showEmpty();
            } else {
                emptyLayout.showContent();
                loadmoreLayout.loadMoreFinish(false, true);
            }

        }

        @Override
        public void onUpdateSuccess() {
            // Redraws every row from the adapter's current entries without replacing them.
            adapter.notifyDataSetChanged();
        }

    }

}
