/*
 * Checks the main screen that Robolectric builds after a login through StandIn: its pager holds
 * four fragment pages in a fixed order, and the bottom radio group decides which page shows. setUp
 * builds and starts the activity before each test. The test reads the pager's adapter, then clicks
 * tab buttons out of order to show that each child index of the group selects the same pager
 * index.
 */
package com.cmcc.hbb.android.phone.principal.main.activity;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.cmcc.hbb.android.phone.principal.R;
import com.cmcc.hbb.android.phone.principal.StandIn;
import com.cmcc.hbb.android.phone.principal.main.fragment.DirectoryFragment;
import com.cmcc.hbb.android.phone.principal.main.fragment.DynamicFragment;
import com.cmcc.hbb.android.phone.principal.main.fragment.MoreFragment;
import com.cmcc.hbb.android.phone.principal.work.fragment.WorkTabFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public StandIn standIn = new StandIn();

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The login has to come first, because the activity is set up on the next line with this
        // user's session already in place.
        StandIn.login("abc123");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.waitUntil(() -> true);
    }

    @Test
    public void fourTabsInAPagerSwitchedByTheBottomRadioGroup() {
        ViewPager pager = main.findViewById(R.id.main_vp);
        RadioGroup tabs = main.findViewById(R.id.main_tab);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        Class<?>[] pages = {DynamicFragment.class, DirectoryFragment.class, WorkTabFragment.class, MoreFragment.class};
        assertEquals(4, adapter.getCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(pages[i], adapter.getItem(i).getClass());
        }
        assertEquals(0, pager.getCurrentItem());
        // Visiting 3, 1, 2, then 0 instead of counting upward means a tab-to-page mapping that is
        // off by one, or a pager that only moves forward, fails at some step.
        for (int i : new int[]{3, 1, 2, 0}) {
            tabs.getChildAt(i).performClick();
            assertEquals(i, pager.getCurrentItem());
        }
    }
}
