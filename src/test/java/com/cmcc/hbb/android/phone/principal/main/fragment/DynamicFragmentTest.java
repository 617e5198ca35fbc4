/*
 * Checks the class grid on the first tab: names from the local class cache and from the server's
 * JSON, cutting of long names, pull to refresh, opening a class, the loading, empty and error
 * views with retry, and the colour of each cell. Before each test it logs in and deletes every
 * cached ClassModel row, so each test begins with an empty cache. The static helpers open, state
 * and pull, together with row imported from DynamicActivityTest, drive MainActivity and read the
 * grid. Tests change the server's data through standIn.server, either before or while the fragment
 * loads.
 */
package com.cmcc.hbb.android.phone.principal.main.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.activeandroid.query.Delete;
import com.cmcc.hbb.android.phone.principal.R;
import com.cmcc.hbb.android.phone.principal.StandIn;
import com.cmcc.hbb.android.phone.principal.base.constant.IntentConstants;
import com.cmcc.hbb.android.phone.principal.dynamic.activity.DynamicActivity;
import com.cmcc.hbb.android.phone.principal.main.activity.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hx.hbb.data.classlist.db.ClassListDbHelper;
import com.hx.hbb.data.classlist.model.ClassModel;
import com.hx.hbb.data.common.constant.GlobalConstants;
import com.hx.hbb.data.common.constant.UrlConstants;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static com.cmcc.hbb.android.phone.principal.dynamic.activity.DynamicActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Tab 1: the school's classes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DynamicFragmentTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void emptyCache() {
        StandIn.login("abc123");
        // Starting with no cached rows is what firstRunWithEmptyCacheGoesOnToTheNetwork relies on
        // to see the loading view, and what lets the other tests tell a cached name from a fetched
        // one.
        new Delete().from(ClassModel.class).execute();
    }

    /**
     * Builds and starts a fresh MainActivity and returns its first attached DynamicFragment, or
     * null if none of the fragments is one; other classes reuse this helper.
     */
    public static DynamicFragment open() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DynamicFragment) return (DynamicFragment) f;
        }
        return null;
    }

    /**
     * Reads the label of a grid cell from its R.id.name view, which must be a TextView or the cast
     * throws.
     */
    static String name(View cell) {
        return ((TextView) cell.findViewById(R.id.name)).getText().toString();
    }

    /** The message of the loading/empty/error view EmptyLayout puts beside the target; null while the content shows. */
    public static String state(View target, int id) {
        // Takes the parent's second child as the state view, so this depends on the target being
        // the first child and the state layout sitting directly after it.
        View state = ((ViewGroup) target.getParent()).getChildAt(1);
        View v = state.findViewById(id);
        // There are three outcomes: null when the state view is not VISIBLE, an empty string when
        // the state view shows but this child is hidden, and otherwise the child's text. Callers
        // use this to tell content showing apart from a state showing with no message.
        return state.getVisibility() != View.VISIBLE ? null : v.getVisibility() != View.VISIBLE ? "" : ((TextView) v).getText().toString();
    }

    /** A finger dragging the view's content down, as a pull to refresh. */
    public static void pull(View v) {
        long t = SystemClock.uptimeMillis();
        // Every event carries the same time t, so the gesture has no duration and only the
        // positions count.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        // From y = 50, the finger moves down in 20-pixel steps from 70 to 650: 30 MOVE events
        // covering a 600-pixel drag.
        for (int y = 70; y <= 650; y += 20) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 650, 0));
    }

    /**
     * Returns the i-th class object inside the server's data; the tests call addProperty on it and
     * then expect the changed name in the next answer.
     */
    JsonObject serverClass(int i) {
        return standIn.server.data().getAsJsonArray("classes").get(i).getAsJsonObject();
    }

    @Test
    public void showsClassesFromCacheThenNetworkAndOpensOne() throws Exception {
        // A 14-character school name; the toolbar shows its first 12 characters plus "...", so the
        // check fixes the cut-off point.
        GlobalConstants.schoolName = "阳光实验幼儿园第一分园北校区";
        // Class names are cut at a different length: this 8-character name shows as its first 6
        // characters plus "...".
        serverClass(0).addProperty("class_name", "小一班向日葵中队");
        final DynamicFragment f = open();
        // Four children means all four of the server's classes are bound; with three columns they
        // fill one full row and one cell of a second row.
        StandIn.waitUntil(() -> f.recyclerView.getChildCount() == 4);
        assertEquals("阳光实验幼儿园第一分园北...", ((TextView) f.toolBar.findViewById(R.id.center_layout)).getText());
        assertEquals(3, ((GridLayoutManager) f.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals("小一班向日葵...", name(row(f.recyclerView, 0)));
        assertEquals("大二班", name(row(f.recyclerView, 3)));

        // pull to refresh asks the network again
        serverClass(3).addProperty("class_name", "大三班");
        pull(f.refreshLayout);
        // The refreshed answer carries the renamed fourth class, so the last cell changes without
        // the fragment being rebuilt.
        StandIn.waitUntil(() -> name(row(f.recyclerView, 3)).equals("大三班"));

        // Cell 1 is the second class, and the started intent must carry its id and name as extras
        // for DynamicActivity.
        row(f.recyclerView, 1).performClick();
        Intent intent = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(DynamicActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("c02", intent.getStringExtra(IntentConstants.CLASS_ID_STR));
        assertEquals("中一班", intent.getStringExtra(IntentConstants.CLASS_NAME_STR));

        // the network filled the cache: a new start shows it before the network answers
        serverClass(3).addProperty("class_name", "大四班");
        final DynamicFragment again;
        // The checks inside run while this test holds standIn.server's monitor. The fresh fragment
        // must already show 大三班, the name cached by the earlier refresh, rather than the server's
        // new 大四班.
        synchronized (standIn.server) {
            again = open();
            StandIn.waitUntil(() -> again.recyclerView.getChildCount() == 4);
            assertEquals("大三班", name(row(again.recyclerView, 3)));
        }
        // Once the monitor is released, the network answer replaces the cached name in the last
        // cell.
        StandIn.waitUntil(() -> name(row(again.recyclerView, 3)).equals("大四班"));
    }

    @Test
    public void firstRunWithEmptyCacheGoesOnToTheNetwork() throws Exception {
        final DynamicFragment f;
        synchronized (standIn.server) {
            f = open();
            StandIn.waitUntil(() -> true);
            // With the cache emptied in emptyCache and no class shown yet, the state view must be
            // showing the loading message.
            assertEquals(f.getString(R.string.empty_layout_loading), state(f.refreshLayout, R.id.empty_message));
        }
        StandIn.waitUntil(() -> f.recyclerView.getChildCount() == 4);
        assertEquals(null, state(f.refreshLayout, R.id.empty_message));
        // The network answer was also written to the cache, as four rows.
        assertEquals(4, ClassListDbHelper.getClassInfo().size());
    }

    @Test
    public void emptyAndErrorStatesRetry() throws Exception {
        JsonArray classes = standIn.server.data().getAsJsonArray("classes");
        // This deep copy survives the clearing below and is added back before the final retry.
        JsonArray saved = classes.deepCopy();
        while (classes.size() > 0) classes.remove(0);
        final DynamicFragment f = open();
        StandIn.waitUntil(() -> f.getString(R.string.msg_class_data_empty).equals(state(f.refreshLayout, R.id.empty_message)));

        // no server: the error view, whose retry button asks again
        String api = UrlConstants.API_ENDPOINT;
        // The client is pointed at port 1 on the local host, where the retry's request is expected
        // to fail and bring up the error view.
        UrlConstants.API_ENDPOINT = "http://127.0.0.1:1";
        ((ViewGroup) f.refreshLayout.getParent()).findViewById(R.id.empty_button).performClick();
        StandIn.waitUntil(() -> f.getString(R.string.empty_layout_error).equals(state(f.refreshLayout, R.id.empty_message)));
        assertEquals(f.getString(R.string.empty_layout_retry), state(f.refreshLayout, R.id.empty_button));
        // The address and the classes are restored before the second retry, which must end with
        // four cells and no state view.
        UrlConstants.API_ENDPOINT = api;
        classes.addAll(saved);
        ((ViewGroup) f.refreshLayout.getParent()).findViewById(R.id.empty_button).performClick();
        StandIn.waitUntil(() -> f.recyclerView.getChildCount() == 4 && state(f.refreshLayout, R.id.empty_message) == null);
    }

    @Test
    public void coloursCycleThroughThePaletteByPosition() throws Exception {
        JsonArray classes = standIn.server.data().getAsJsonArray("classes");
        // Adds classes c05 to c08 for eight in all, so the colour index wraps around whenever the
        // palette has fewer than eight entries.
        for (int i = 5; i <= 8; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("class_id", "c0" + i);
            c.addProperty("class_name", i + "班");
            c.addProperty("class_type", "1");
            c.add("students", new JsonArray());
            classes.add(c);
        }
        final DynamicFragment f = open();
        StandIn.waitUntil(() -> f.recyclerView.getAdapter().getItemCount() == 8);
        String[] palette = f.getResources().getStringArray(R.array.class_colors);
        for (int i = 0; i < 8; i++) {
            View circle = row(f.recyclerView, i).findViewById(R.id.color_view);
            // Draws the circle into an ARGB bitmap, which the class's native graphics mode fills
            // with real pixels, and samples its centre.
            Bitmap b = Bitmap.createBitmap(circle.getWidth(), circle.getHeight(), Bitmap.Config.ARGB_8888);
            circle.draw(new Canvas(b));
            // Palette entries are hex colours without alpha, so "ff" is prefixed for full opacity.
            // The pixel is masked to an unsigned long so both sides compare as positive numbers.
            // With a five-colour palette, for example, cell 6 expects palette[1].
            assertEquals("cell " + i, Long.parseLong("ff" + palette[i % palette.length], 16), b.getPixel(b.getWidth() / 2, b.getHeight() / 2) & 0xffffffffL);
        }
    }
}
