/*
 * Shows who has and who has not read one notice. showActivity passes the moment id, class id and
 * both counts as extras. initViews labels the tabs with the counts and sets up an EmptyLayout over
 * the list container plus one NoticeCountAdapter per list. bindData shows loading and starts two
 * presenter requests; their callbacks fill the matching adapter or share onFail, and the error
 * button reruns bindData. The tab listener only switches which list is visible, so both lists load
 * at the start.
 */
package com.cmcc.hbb.android.phone.principal.dynamic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.cmcc.hbb.android.phone.principal.R;
import com.cmcc.hbb.android.phone.principal.base.constant.IntentConstants;
import com.cmcc.hbb.android.phone.principal.base.utils.DataExceptionUtils;
import com.cmcc.hbb.android.phone.principal.dynamic.adapter.NoticeCountAdapter;
import com.cmcc.hbb.android.phone.principal.dynamic.presenter.ClassGroupPresenter;
import com.cmcc.hbb.android.phone.principal.dynamic.viewinterface.IClassGroupReadView;
import com.cmcc.hbb.android.phone.principal.dynamic.viewinterface.IClassGroupUnReadView;
import com.hx.hbb.data.common.responseentity.StudentEntity;
import com.telvavex.hbb.android.common.activities.BaseHbbActivity;
import com.telvavex.hbb.android.common.widget.ActionToolBar;
import com.telvavex.hbb.android.common.widget.EmptyLayout;

import java.util.List;

/**
 * Receipts of one notice: the students who read it, with their confirm time, and those who have
 * not. The radio group switches between the two lists and shows their counts.
 */
public class NoticeCountActivity extends BaseHbbActivity implements IClassGroupReadView, IClassGroupUnReadView {
    /**
     * These extra keys are used only by showActivity and initViews; the class id uses the shared
     * IntentConstants key instead.
     */
    private static final String MOMENT_ID_STR = "moment_id_str";
    private static final String READERS_COUNT_STR = "readers_count_str";
    private static final String UNREADERS_COUNT_STR = "unreaders_count_str";

    @Bind(R.id.tool_bar)
    ActionToolBar toolBar;
    @Bind(R.id.notice_tab)
    RadioGroup noticeTab;
    @Bind(R.id.rb_readers)
    RadioButton rbReaders;
    @Bind(R.id.rb_unreaders)
    RadioButton rbUnreaders;
    @Bind(R.id.fl_container)
    FrameLayout flContainer;
    @Bind(R.id.readers_list)
    RecyclerView readersList;
    @Bind(R.id.unreaders_list)
    RecyclerView unreadersList;

    private EmptyLayout emptyLayout;
    private NoticeCountAdapter readersAdapter;
    private NoticeCountAdapter unreadersAdapter;
    private ClassGroupPresenter presenter;
    private String classId;
    private String momentId;

    /**
     * The counts travel as strings and go straight into the tab labels, so they are not recomputed
     * from the lists that load later.
     */
    public static void showActivity(Context context, String momentId, String classId, String readersCount, String unreadersCount) {
        Intent intent = new Intent(context, NoticeCountActivity.class);
        intent.putExtra(MOMENT_ID_STR, momentId);
        intent.putExtra(IntentConstants.CLASS_ID_STR, classId);
        intent.putExtra(READERS_COUNT_STR, readersCount);
        intent.putExtra(UNREADERS_COUNT_STR, unreadersCount);
        context.startActivity(intent);
    }

    @Override
    public int onLayoutInflater() {
        return R.layout.activity_notice_count;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        momentId = intent.getStringExtra(MOMENT_ID_STR);
        classId = intent.getStringExtra(IntentConstants.CLASS_ID_STR);
        toolBar.setCenterText(R.string.title_notice_count);
        toolBar.addLeftActionIcon(R.mipmap.icon_back);
        rbReaders.setText(getString(R.string.notice_readers, intent.getStringExtra(READERS_COUNT_STR)));
        rbUnreaders.setText(getString(R.string.notice_unreaders, intent.getStringExtra(UNREADERS_COUNT_STR)));
        noticeTab.check(R.id.rb_readers);

        // registerListener and bindData use emptyLayout, presenter and the adapters created below,
        // so initViews has to run before them.
        emptyLayout = new EmptyLayout(this, flContainer);
        emptyLayout.setShowErrorButton(true);
        presenter = new ClassGroupPresenter();
        readersAdapter = new NoticeCountAdapter(this, true);
        unreadersAdapter = new NoticeCountAdapter(this, false);
        readersList.setLayoutManager(new LinearLayoutManager(this));
        readersList.setAdapter(readersAdapter);
        unreadersList.setLayoutManager(new LinearLayoutManager(this));
        unreadersList.setAdapter(unreadersAdapter);
    }

    @Override
    public void registerListener() {
        toolBar.setOnLeftActionClickListener(new ActionToolBar.OnLeftActionClickListener() {
            @Override
            public void onItemClick(int position) {
                finish();
            }
        });
        noticeTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Both visibilities come from the same checked id, so exactly one list shows for
                // either button.
                readersList.setVisibility(checkedId == R.id.rb_readers ? View.VISIBLE : View.GONE);
                unreadersList.setVisibility(checkedId == R.id.rb_unreaders ? View.VISIBLE : View.GONE);
            }
        });
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads both lists, not only the one that failed.
                bindData();
            }
        });
    }

    @Override
    public void bindData() {
        // One loading view covers both requests, and each callback sets its state in turn. The
        // last callback to arrive therefore decides whether content or the error view stays on
        // screen.
        emptyLayout.showLoading();
        presenter.getReadedListNL(classId, momentId, this);
        presenter.getUnReadedListNL(classId, momentId, this);
    }

    @Override
    public void onReaderSuccess(List<StudentEntity> readers) {
        emptyLayout.showContent();
        readersAdapter.bindData(readers);
    }

    @Override
    public void onReaderFail(Throwable throwable) {
        onFail(throwable);
    }

    @Override
    public void onUnReaderSuccess(List<StudentEntity> unreaders) {
        emptyLayout.showContent();
        unreadersAdapter.bindData(unreaders);
    }

    @Override
    public void onUnReaderFail(Throwable throwable) {
        onFail(throwable);
    }

    private void onFail(Throwable throwable) {
        // Readers and unreaders are two requests; either failing shows the one error view.
        emptyLayout.setErrorMessage(getString(DataExceptionUtils.showException(throwable) ? R.string.msg_weak_net : R.string.msg_load_data_error));
        // The message is set before showError, so the error view shows it. A true result from
        // showException picks the weak-network text; anything else picks the generic load error.
        emptyLayout.showError();
    }
}
