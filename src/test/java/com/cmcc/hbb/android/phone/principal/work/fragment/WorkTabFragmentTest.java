/*
 * Checks the workbench tab of the main screen: its three features shown as swipeable cards with a
 * dot indicator, and the title icon that toggles between cards and a grid. Native graphics mode
 * lets dots() render the indicator into a bitmap and read its pixels. swipeLeft() sends synthetic
 * touch events, then steps the main looper one frame at a time so the gallery's snap can finish.
 * Other tests share openWorkbench() to start from this tab.
 */
package com.cmcc.hbb.android.phone.principal.work.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.TextView;

import com.cmcc.hbb.android.phone.principal.R;
import com.cmcc.hbb.android.phone.principal.StandIn;
import com.cmcc.hbb.android.phone.principal.main.activity.MainActivity;
import com.cmcc.hbb.android.phone.principal.work.entity.WorkGridEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorkTabFragmentTest {
    @Rule
    public StandIn standIn = new StandIn();

    /** Opens the main screen as a signed-in principal and turns to the workbench tab. */
    public static MainActivity openWorkbench() {
        StandIn.login("abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_work).performClick();
        // Idling lets the tab switch and its fragment finish before the caller looks up views.
        shadowOf(main.getMainLooper()).idle();
        return main;
    }

    @Test
    public void workbenchShowsTheThreeFeaturesAsCardsWhoseIndicatorFollowsTheCard() {
        MainActivity main = openWorkbench();
        Gallery gallery = (Gallery) main.findViewById(R.id.gallery);
        assertTrue(gallery.isShown());
        // The gallery may start at any position, and start - start % 3 rounds it down to a
        // multiple of three; for example, start 301 gives 300, so the titles are read at 300, 301
        // and 302.
        int start = gallery.getSelectedItemPosition();
        assertEquals("视频监控", ((WorkGridEntity) gallery.getItemAtPosition(start - start % 3)).getTitle());
        assertEquals("园内统计", ((WorkGridEntity) gallery.getItemAtPosition(start - start % 3 + 1)).getTitle());
        assertEquals("园长信箱", ((WorkGridEntity) gallery.getItemAtPosition(start - start % 3 + 2)).getTitle());
        View indicator = main.findViewById(R.id.indicatorView);
        // There is one dot per feature.
        assertEquals(3, dots(indicator).length());

        for (int swipe = 1; swipe <= 3; swipe++) {
            swipeLeft(gallery);
            assertEquals(start + swipe, gallery.getSelectedItemPosition());
            // Each swipe moves one card on, and the lit dot is the position modulo 3; from start
            // 300, swipes reach 301, 302 and 303 and light dots 1, 2 and 0.
            assertEquals((start + swipe) % 3, dots(indicator).indexOf('o'));
        }
    }

    /** The dots the indicator shows, left to right: 'o' for the highlighted one, '.' for the others. */
    private static String dots(View indicator) {
        // The bitmap takes the view's current size, so the view must already be laid out, since a
        // zero width or height makes createBitmap throw.
        Bitmap b = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
        indicator.draw(new Canvas(b));
        StringBuilder dots = new StringBuilder();
        int last = 0;
        for (int x = 0; x < b.getWidth(); x++) {
            // Only the middle row is scanned, crossing each dot once.
            int c = b.getPixel(x, b.getHeight() / 2);
            // A dot is counted where an opaque pixel follows a non-opaque one, at its left edge,
            // and last starts transparent so a dot touching x = 0 still counts; the colour there
            // decides 'o' or '.'.
            if (Color.alpha(c) == 255 && Color.alpha(last) != 255) {
                dots.append(c == indicator.getResources().getColor(R.color.indicator_selected) ? 'o' : '.');
            }
            last = c;
        }
        return dots.toString();
    }

    /** Drags the cards three quarters of a card to the left, lets go without a fling, then runs the gallery's snap to its end. */
    private static void swipeLeft(View v) {
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        // Down at x = 300, then seven moves of 28 px at 40 ms intervals reach x = 104, 196 px to
        // the left.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        for (int i = 1; i <= 7; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40 * i, MotionEvent.ACTION_MOVE, 300 - 28 * i, y, 0));
        }
        // The up comes 1720 ms after the last move, which keeps the release speed low enough not
        // to fling.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 104, y, 0));
        // the gallery re-posts its scroller at once while it runs: give each step a frame of time
        for (int i = 0; i < 200; i++) {
            // The clock advances before each task so that time-based scrolling progresses; 200
            // frames of 16 ms cover 3.2 s.
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    @Test
    public void rightIconCyclesCardsAndGridAndShowsTheIconOfEach() {
        MainActivity main = openWorkbench();
        ViewGroup right = (ViewGroup) main.findViewById(R.id.right_layout).getParent();
        TextView icon = (TextView) main.findViewById(R.id.right_layout);
        int[] icons = {R.mipmap.work_img_title_icon, R.mipmap.work_grid_title_icon};
        // Before clicks 0 and 2 the cards must show and before click 1 the grid, so the loop
        // checks a full cycle back to cards.
        for (int click = 0; click <= 2; click++) {
            boolean cards = click % 2 == 0;
            // The title slot keeps a single child whichever view is shown.
            assertEquals(1, right.getChildCount());
            assertEquals(icons[click % 2], shadowOf(icon.getCompoundDrawables()[0]).getCreatedFromResId());
            assertEquals(cards, main.findViewById(R.id.gallery).isShown());
            View grid = main.findViewById(R.id.grid_view);
            // The grid may not exist until it is first shown, so a missing view counts as hidden.
            assertEquals(!cards, grid != null && grid.isShown());
            icon.performClick();
            shadowOf(main.getMainLooper()).idle();
        }
        // After the third click the grid is back and lists the three features.
        assertEquals(3, ((GridView) main.findViewById(R.id.grid_view)).getAdapter().getCount());
    }
}
