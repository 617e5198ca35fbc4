/*
 * Checks the class feed fragment when the network fails or a class has no moments, and that rows
 * stay tied to their own moments when the list changes. Failures come from pointing
 * UrlConstants.API_ENDPOINT at port 1 on 127.0.0.1. signIn keeps the real endpoint in api, and
 * each test puts it back before it needs the server again. feed takes the ClassGroupFragment from
 * DynamicActivity's fl_container. state, borrowed from DynamicFragmentTest, reads the state view
 * that sits beside refreshLayout.
 */
package com.cmcc.hbb.android.phone.principal.dynamic.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.activeandroid.query.Delete;
import com.google.gson.JsonArray;
import com.cmcc.hbb.android.phone.principal.R;
import com.cmcc.hbb.android.phone.principal.StandIn;
import com.cmcc.hbb.android.phone.principal.dynamic.activity.DynamicActivity;
import com.cmcc.hbb.android.phone.principal.dynamic.activity.DynamicActivityTest;
import com.cmcc.hbb.android.phone.principal.dynamic.adapter.ClassGroupAdapter;
import com.cmcc.hbb.android.phone.principal.main.fragment.DynamicFragmentTest;
import com.hx.hbb.data.classgroup.model.MomentModel;
import com.hx.hbb.data.classgroup.responseentity.MomentEntity;
import com.hx.hbb.data.common.constant.UrlConstants;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static com.cmcc.hbb.android.phone.principal.main.fragment.DynamicFragmentTest.state;
import static com.cmcc.hbb.android.phone.principal.dynamic.activity.DynamicActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The feed when the network fails (on the first page, and on loading more) or has nothing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClassGroupFragmentTest {
    @Rule
    public StandIn standIn = new StandIn();
    private String api;

    @Before
    public void signIn() {
        StandIn.login("abc123");
        new Delete().from(MomentModel.class).execute();
        // Saved so a test can switch back to the real server after failing on purpose.
        api = UrlConstants.API_ENDPOINT;
    }

    static ClassGroupFragment feed(DynamicActivity d) {
        return (ClassGroupFragment) d.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    @Test
    public void firstPageFailsThenRetries() throws Exception {
        UrlConstants.API_ENDPOINT = "http://127.0.0.1:1";
        final ClassGroupFragment none = feed(DynamicActivityTest.open("c01", "小一班"));
        // With no server reachable, the first page shows msg_weak_net, and the button carries the
        // retry label.
        StandIn.waitUntil(() -> none.getString(R.string.msg_weak_net).equals(state(none.refreshLayout, R.id.empty_message)));
        assertEquals(none.getString(R.string.empty_layout_retry), state(none.refreshLayout, R.id.empty_button));

        // back on the network, retry asks for a first page of 10
        UrlConstants.API_ENDPOINT = api;
        ((ViewGroup) none.refreshLayout.getParent()).findViewById(R.id.empty_button).performClick();
        // Twelve items is ten moments plus the header and the footer, fewer than the 20 a normal
        // open shows.
        StandIn.waitUntil(() -> none.recyclerView.getAdapter().getItemCount() == 12 && state(none.refreshLayout, R.id.empty_message) == null);
    }

    @Test
    public void classWithoutMomentsShowsTheEmptyState() throws Exception {
        JsonArray moments = standIn.server.data().getAsJsonArray("moments");
        // Walks backwards, so removing an item doesn't shift the ones still to be checked.
        for (int i = moments.size() - 1; i >= 0; i--) {
            if ("c02".equals(moments.get(i).getAsJsonObject().get("class_id").getAsString())) {
                moments.remove(i);
            }
        }
        final ClassGroupFragment f = feed(DynamicActivityTest.open("c02", "中一班"));
        // With every c02 moment removed, the class feed shows msg_none_publish.
        StandIn.waitUntil(() -> f.getString(R.string.msg_none_publish).equals(state(f.refreshLayout, R.id.empty_message)));
    }

    @Test
    public void loadMoreFailureKeepsTheListAndRetriesFromTheFooter() throws Exception {
        final ClassGroupFragment f = feed(DynamicActivityTest.open("c01", "小一班"));
        final RecyclerView list = f.recyclerView;
        StandIn.waitUntil(() -> list.getAdapter().getItemCount() == 22);
        // The endpoint breaks only after the first page has loaded, so only loading more fails.
        UrlConstants.API_ENDPOINT = "http://127.0.0.1:1";
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, 2000);
            StandIn.waitUntil(() -> true);
        }
        // The sleep and the final wait give the failing request time to end and its result time to
        // reach the list.
        Thread.sleep(300);
        StandIn.waitUntil(() -> true);
        // Still 22 items and no state view, so the failure keeps the loaded rows.
        assertEquals(22, list.getAdapter().getItemCount());
        assertEquals(null, state(f.refreshLayout, R.id.empty_message));

        UrlConstants.API_ENDPOINT = api;
        // Position 21 is the footer. Tapping it retries loading more, which now adds two moments.
        DynamicActivityTest.row(list, 21).performClick();
        StandIn.waitUntil(() -> list.getAdapter().getItemCount() == 24);
    }

    /** A moment taken out of the feed: a notice row tapped before the list lays out again opens its own moment's receipts; put back at the top, the list is told of an insert. */
    @Test
    public void rowsKeepTheirMomentsWhenOneIsRemovedOrAddedAtTheTop() throws Exception {
        final ClassGroupFragment f = feed(DynamicActivityTest.open("c01", "小一班"));
        final RecyclerView list = f.recyclerView;
        StandIn.waitUntil(() -> list.getAdapter().getItemCount() == 22);
        ClassGroupAdapter adapter = (ClassGroupAdapter) list.getAdapter();
        MomentEntity first = adapter.getMomentEntities().get(0);
        // Captured before the removal, while this view is still the row bound to m118.
        View notice = row(list, 5).findViewById(R.id.notice_layout); // m118
        // Drops the first moment from the data without rebinding the rows. The click must still
        // resolve m118, not whatever moment now sits at that index.
        adapter.removeAt(0);
        notice.performClick();
        assertEquals("m118", shadowOf(f.getActivity()).getNextStartedActivity().getStringExtra("moment_id_str"));

        final List<String> inserted = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Records each insert notification as start+count.
                inserted.add(positionStart + "+" + itemCount);
            }
        });
        adapter.addToFirst(first);
        // One moment put back at the front is reported as a single insert at position 1, after the
        // header.
        assertEquals("[1+1]", inserted.toString());
    }
}
