/*
 * Drives the teacher contacts page under Robolectric. open builds MainActivity, clicks the second
 * bottom tab and finds the AddressBookTeacherFragment among the tab's child fragments with page.
 * Each test polls with StandIn.waitUntil until the adapter or the state view reflects the server
 * data. It then reads the screen through rows and state, or acts on it with touch and pull. Tests
 * change the JSON in standIn.server.data() before or between loads, and the assertions expect the
 * page to pick those changes up. The student page test reuses page, state and pull, which is why
 * they are static.
 */
package com.cmcc.hbb.android.phone.principal.contactbook.view.fragment;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cmcc.hbb.android.phone.principal.R;
import com.cmcc.hbb.android.phone.principal.StandIn;
import com.cmcc.hbb.android.phone.principal.main.activity.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressBookTeacherFragmentTest {
    @Rule
    public StandIn standIn = new StandIn();

    /** What a login sets: the token and ids, and this user's (fresh) database. */
    @Before
    public void signIn() {
        StandIn.login("abc123");
    }

    /** A page of the contacts tab. */
    static <T extends Fragment> T page(FragmentActivity a, Class<T> type) {
        // Searches two levels, the activity's fragments and then each one's child fragments, and
        // returns the first of the wanted type. A fragment nested any deeper is not found.
        for (Fragment tab : a.getSupportFragmentManager().getFragments()) {
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f)) return type.cast(f);
            }
        }
        // Failing here stops the test at the lookup, instead of a null causing a
        // NullPointerException later on.
        throw new AssertionError(type + " not shown");
    }

    /** The state view's message, or "" while the content is shown. */
    static String state(Fragment f) {
        TextView message = f.getView().findViewById(R.id.empty_message);
        // The message's parent is the whole state view, and only its visibility decides the
        // result. A message left in a hidden state view therefore still counts as content shown.
        return ((View) message.getParent()).getVisibility() == View.VISIBLE ? message.getText().toString() : "";
    }

    /**
     * Sends one touch at the horizontal middle of v and the given y, with the down time and the
     * event time both set to now. The event is recycled because MotionEvent.obtain takes it from a
     * pool.
     */
    static void touch(View v, int action, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, v.getWidth() / 2f, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Pulls the list down by most of its height and lets go. */
    static void pull(View refreshLayout) {
        touch(refreshLayout, MotionEvent.ACTION_DOWN, 5);
        // Moves in 20-pixel steps starting at y=5, so a view 400 high gets moves at 5, 25, … 385.
        // A view of height 0 gets no moves at all.
        for (int y = 5; y < refreshLayout.getHeight(); y += 20) touch(refreshLayout, MotionEvent.ACTION_MOVE, y);
        touch(refreshLayout, MotionEvent.ACTION_UP, refreshLayout.getHeight());
    }

    private AddressBookTeacherFragment open() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((android.widget.RadioGroup) a.findViewById(R.id.main_tab)).getChildAt(1).performClick();
        return page(a, AddressBookTeacherFragment.class);
    }

    /** Each row as its header (where a section starts) and name. */
    private static String rows(AddressBookTeacherFragment f) {
        StringBuilder s = new StringBuilder();
        // Only rows the RecyclerView has laid out as children are read, which is why the first
        // test calls layOut before reading rows.
        for (int i = 0; i < f.sortList.getChildCount(); i++) {
            View row = f.sortList.getChildAt(i);
            TextView catalog = row.findViewById(R.id.catalog);
            // A visible catalog starts a section as " C:", and a hidden one joins the name with a
            // comma. For example, 李娜, 刘洋 and Lucy give " L:李娜,刘洋,Lucy", and trim drops the leading
            // space of the first section.
            s.append(catalog.getVisibility() == View.VISIBLE ? " " + catalog.getText() + ":" : ",")
                    .append(((TextView) row.findViewById(R.id.user_name)).getText());
        }
        return s.toString().trim();
    }

    private static void layOut(View v) {
        // Gives the list an exact 480 by 2000 size, which the test relies on to have all nine rows
        // as children.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 2000);
    }

    @Test
    public void teachersInLetterSectionsDialOnTap() throws Exception {
        AddressBookTeacherFragment f = open();
        StandIn.waitUntil(() -> f.adapter.getDataSize() == 9);
        layOut(f.sortList);
        // Names sort into sections by their pinyin initial, and a Latin name like Lucy joins its
        // letter. A name that starts with a digit goes under # at the end.
        assertEquals("C:陈静 H:黄磊 L:李娜,刘洋,Lucy S:孙悦 W:王芳 Z:张丽 #:1号保育员", rows(f));
        assertEquals("", state(f));

        // Row 0 is 陈静, the first teacher under C, so the dial intent carries that teacher's
        // number.
        f.sortList.getChildAt(0).findViewById(R.id.phone).performClick();
        Intent dial = shadowOf(f.getActivity().getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000004", dial.getDataString());
    }

    /** The touched letter shows over the list and brings its first teacher to the top; a letter with no teacher leaves the list. */
    @Test
    public void letterBarScrollsToTheLettersFirstTeacher() throws Exception {
        AddressBookTeacherFragment f = open();
        StandIn.waitUntil(() -> f.adapter.getDataSize() == 9);
        LinearLayoutManager lm = (LinearLayoutManager) f.sortList.getLayoutManager();
        // Treats the bar as 27 equal slots with A in the first. letter * 11.5 is then the middle
        // of the twelfth slot, L, and 23.5 the middle of X.
        float letter = f.sideBar.getHeight() / 27f;

        touch(f.sideBar, MotionEvent.ACTION_DOWN, letter * 11.5f); // L
        assertEquals("L", f.touchAlert.getText().toString());
        assertEquals(View.VISIBLE, f.touchAlert.getVisibility());
        // Position 2 is 李娜, the first L row after 陈静 and 黄磊.
        StandIn.waitUntil(() -> lm.findFirstVisibleItemPosition() == 2);
        touch(f.sideBar, MotionEvent.ACTION_MOVE, letter * 23.5f); // X: no teacher
        // Runs pending main-looper work, so any scroll that touching X started would happen before
        // the position is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("X", f.touchAlert.getText().toString());
        assertEquals(2, lm.findFirstVisibleItemPosition());
        touch(f.sideBar, MotionEvent.ACTION_UP, letter * 23.5f);
        assertEquals(View.INVISIBLE, f.touchAlert.getVisibility());
    }

    /** No teachers: the empty view; its retry failing shows the error view, whose retry loads them; a pull reloads; a failed pull keeps the list shown. */
    @Test
    public void emptyErrorRetryAndPulls() throws Exception {
        // Keeps the original array so it can be put back, then swaps in an empty one before the
        // page opens.
        JsonArray teachers = standIn.server.data().getAsJsonArray("teachers");
        standIn.server.data().add("teachers", new JsonArray());
        AddressBookTeacherFragment f = open();
        StandIn.waitUntil(() -> state(f).equals(f.getString(R.string.msg_no_contatcts)));

        // A string where an array is expected makes the next load fail, which the page shows as
        // the load-error state.
        standIn.server.data().add("teachers", new JsonPrimitive("broken"));
        f.getView().findViewById(R.id.empty_button).performClick();
        StandIn.waitUntil(() -> state(f).equals(f.getString(R.string.msg_load_data_error)));

        standIn.server.data().add("teachers", teachers);
        f.getView().findViewById(R.id.empty_button).performClick();
        StandIn.waitUntil(() -> f.adapter.getDataSize() == 9 && state(f).isEmpty());

        // teachers is back in the data, so removing one of its entries makes the next pull return
        // 8 instead of 9.
        teachers.remove(0);
        pull(f.refreshLayout);
        StandIn.waitUntil(() -> f.adapter.getDataSize() == 8);

        standIn.server.data().add("teachers", new JsonPrimitive("broken"));
        pull(f.refreshLayout);
        // Right after the pull the list is still dragged below its top. Its return to 0 marks the
        // failed refresh as ended, with the 8 rows kept.
        assertTrue(f.sortList.getTop() > 0);
        StandIn.waitUntil(() -> f.sortList.getTop() == 0);
        assertEquals(8, f.adapter.getDataSize());
        assertEquals("", state(f));
    }
}
