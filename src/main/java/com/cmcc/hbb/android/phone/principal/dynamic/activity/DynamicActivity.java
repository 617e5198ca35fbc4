/*
 * Screen for one class's feed. showActivity packs the class id and name into the intent. initViews
 * reads them back to title the toolbar and to put a ClassGroupFragment into fl_container. The
 * EventBus registration made in onCreate and dropped in onDestroy limits when a TitleBarEvent can
 * reach onEventMainThread and toggle the toolbar.
 */
package com.cmcc.hbb.android.phone.principal.dynamic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.cmcc.hbb.android.phone.principal.R;
import com.cmcc.hbb.android.phone.principal.base.constant.IntentConstants;
import com.cmcc.hbb.android.phone.principal.dynamic.event.TitleBarEvent;
import com.cmcc.hbb.android.phone.principal.dynamic.fragment.ClassGroupFragment;
import com.telvavex.hbb.android.common.activities.BaseHbbActivity;
import com.telvavex.hbb.android.common.widget.ActionToolBar;

import de.greenrobot.event.EventBus;

/**
 * One class's moments of all labels, under a title bar with the class name and a back button.
 * The title bar hides while the feed scrolls down and shows again when it scrolls up.
 */
public class DynamicActivity extends BaseHbbActivity {
    @Bind(R.id.tool_bar)
    ActionToolBar toolBar;

    /**
     * initViews reads both extras back under the same IntentConstants keys, so every caller has to
     * pass them here.
     */
    public static void showActivity(Context context, String classId, String className) {
        Intent intent = new Intent(context, DynamicActivity.class);
        intent.putExtra(IntentConstants.CLASS_ID_STR, classId);
        intent.putExtra(IntentConstants.CLASS_NAME_STR, className);
        context.startActivity(intent);
    }

    @Override
    public int onLayoutInflater() {
        return R.layout.activity_dynamic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so the bus stops delivering events to this activity
        // before teardown goes on.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        toolBar.setCenterText(getIntent().getStringExtra(IntentConstants.CLASS_NAME_STR));
        toolBar.addLeftActionIcon(R.mipmap.icon_back);
        // Label 0 is every label.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, ClassGroupFragment.getInstance(getIntent().getStringExtra(IntentConstants.CLASS_ID_STR), 0))
                .commit();
    }

    @Override
    public void registerListener() {
        toolBar.setOnLeftActionClickListener(new ActionToolBar.OnLeftActionClickListener() {
            @Override
            public void onItemClick(int position) {
                finish();
            }
        });
    }

    /**
     * Posted by ClassGroupFragment as the feed scrolls.
     */
    public void onEventMainThread(TitleBarEvent event) {
        // GONE rather than INVISIBLE, so the toolbar gives up its layout space while hidden.
        toolBar.setVisibility(event.isShow ? View.VISIBLE : View.GONE);
    }
}
