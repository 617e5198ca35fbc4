/*
 * Checks the directory tab of the main screen, where a radio group and a nested pager hold the
 * teachers' and parents' pages. The test opens tab 1 of MainActivity and finds the
 * DirectoryFragment among the activity's fragments. It then checks the starting page, a radio
 * click, a synthetic swipe that must leave the page unchanged, and a click back.
 */
package com.cmcc.hbb.android.phone.principal.main.fragment;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.cmcc.hbb.android.phone.principal.R;
import com.cmcc.hbb.android.phone.principal.StandIn;
import com.cmcc.hbb.android.phone.principal.main.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DirectoryFragmentTest {
    @Rule
    public StandIn standIn = new StandIn();

    /** The radio group switches the teachers' and students' pages, which belong to the tab; a swipe does not. */
    @Test
    public void radioGroupSwitchesPagesSwipingDoesNot() throws Exception {
        StandIn.login("abc123");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((android.widget.RadioGroup) a.findViewById(R.id.main_tab)).getChildAt(1).performClick();
        DirectoryFragment d = null;
        // The last DirectoryFragment found is kept; if there is none, d stays null and the next
        // line throws.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof DirectoryFragment) d = (DirectoryFragment) f;
        assertEquals(R.id.address_teachers, d.addressTab.getCheckedRadioButtonId());
        assertEquals(0, d.address_vp.getCurrentItem());
        // FragmentPagerAdapter tags each page it adds as "android:switcher:<pager id>:<position>",
        // so this shows that page 0 is the adapter's own fragment, attached through the child
        // fragment manager.
        assertEquals(d.adapter.getItem(0), d.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.address_vp + ":0"));

        a.findViewById(R.id.address_parent).performClick();
        assertEquals(1, d.address_vp.getCurrentItem());
        View pager = d.address_vp;
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        // Eleven events 10 ms apart, with DOWN at i = 0, UP at i = 10 and MOVE in between. x grows
        // by a twelfth of the width each step, so the finger crosses 10/12 of the pager, far
        // enough that a pager accepting swipes would turn the page.
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, action, 10 + pager.getWidth() * i / 12f, y, 0);
            pager.dispatchTouchEvent(e);
            e.recycle();
        }
        StandIn.waitUntil(() -> true);
        assertEquals(1, d.address_vp.getCurrentItem());

        a.findViewById(R.id.address_teachers).performClick();
        assertEquals(0, d.address_vp.getCurrentItem());
    }
}
