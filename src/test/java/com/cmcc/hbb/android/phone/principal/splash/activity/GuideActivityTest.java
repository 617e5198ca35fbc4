/*
 * Checks the guide shown before login: a three-page pager with a row of indicator dots that
 * follows the page, and an enter button only on the last page. That button opens LoginActivity, or
 * MainActivity once the application's isLogin flag is set. The field initializers build a fresh
 * GuideActivity and find its pager for each test instance.
 */
package com.cmcc.hbb.android.phone.principal.splash.activity;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cmcc.hbb.android.phone.principal.PrincipalApplication;
import com.cmcc.hbb.android.phone.principal.R;
import com.cmcc.hbb.android.phone.principal.loginandregister.activity.LoginActivity;
import com.cmcc.hbb.android.phone.principal.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    private GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
    private ViewPager pager = guide.findViewById(R.id.guide_pager);

    /**
     * Reaches a page's enter button through the adapter's fragment for that page, so that
     * fragment's view must already exist.
     */
    private View enterButton(int page) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.comein_btn);
    }

    @Test
    public void threePagesWithTheDotFollowingAndEnterOnTheLastOpeningLogin() {
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, enterButton(0).getVisibility());
        assertEquals(View.GONE, enterButton(1).getVisibility());
        LinearLayout dots = guide.findViewById(R.id.indicator);
        // Visiting 1, 2 and then back to 0 checks that the dot moves both forward and back; at
        // each stop only the current page's dot uses the selected image.
        for (int page : new int[]{1, 2, 0}) {
            pager.setCurrentItem(page, false);
            for (int i = 0; i < 3; i++) {
                assertEquals(i == page ? R.mipmap.icon_pointer_selected : R.mipmap.icon_pointer,
                        shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId());
            }
        }
        pager.setCurrentItem(2, false);
        enterButton(2).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // Entering also finishes the guide, so it is not left behind the next screen.
        assertTrue(guide.isFinishing());
    }

    @Test
    public void enterOpensMainWhenLoggedIn() {
        // The login flag is set directly on the application instance before the click, which is
        // the only difference from the first test's path.
        PrincipalApplication.getInstance().isLogin = true;
        pager.setCurrentItem(2, false);
        enterButton(2).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }
}
