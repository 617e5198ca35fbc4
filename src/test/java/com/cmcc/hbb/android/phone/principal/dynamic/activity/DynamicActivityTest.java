/*
 * Exercises DynamicActivity's class feed, along with the receipt screen and the image preview it
 * opens. open starts the activity the way a caller would, through DynamicActivity.showActivity
 * from a plain host activity, and then builds the intent that call queued. next does the same for
 * whatever activity a click starts, after checking its class. Each test first empties the
 * MomentModel table, and moment lets a test edit one seed moment by id before the feed loads. row
 * scrolls a position into view and waits for its holder, because only laid-out rows have one.
 */
package com.cmcc.hbb.android.phone.principal.dynamic.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.activeandroid.query.Delete;
import com.cmcc.hbb.android.phone.principal.R;
import com.cmcc.hbb.android.phone.principal.StandIn;
import com.cmcc.hbb.android.phone.principal.main.fragment.DynamicFragment;
import com.cmcc.hbb.android.phone.principal.main.fragment.DynamicFragmentTest;
import com.google.gson.JsonObject;
import com.hx.hbb.data.classgroup.model.MomentModel;
import com.telvavex.hbb.android.common.imagepreview.BigImagePreviewActivity;
import com.telvavex.hbb.android.common.utils.DateUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A class's moments, a notice's receipts and the big image preview. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DynamicActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void signIn() {
        StandIn.login("abc123");
        // Clears stored moments, so the feed in each test comes only from the data that test set
        // up.
        new Delete().from(MomentModel.class).execute();
    }

    public static DynamicActivity open(String classId, String className) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DynamicActivity.showActivity(host, classId, className);
        // The intent is taken from the host, so it carries exactly the extras showActivity puts
        // in.
        return Robolectric.buildActivity(DynamicActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** The feed row at an adapter position (0 is the header), scrolled into view. */
    public static View row(final RecyclerView list, final int position) throws Exception {
        list.scrollToPosition(position);
        // A holder exists only after the scroll has been laid out, and waitUntil gives that a
        // chance to happen.
        StandIn.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The started activity, built and shown. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checks the target class before building, so a click that opens the wrong screen fails
        // here.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    JsonObject moment(String id) {
        // Turns an id into an array index; for example, m122 gives 122 - 101 = 21.
        int n = Integer.parseInt(id.substring(1)) - 101; // the seed's moments run m101..m137
        return standIn.server.data().getAsJsonArray("moments").get(n).getAsJsonObject();
    }

    @Test
    public void classFeed() throws Exception {
        StringBuilder longText = new StringBuilder();
        // Forty repeats of the phrase give m122 enough text that the test expects the fold toggle
        // to appear.
        for (int i = 0; i < 40; i++) longText.append("小朋友们在做游戏，");
        moment("m122").addProperty("content", longText.toString());
        final DynamicActivity d = open("c01", "小一班");
        View bar = d.findViewById(R.id.tool_bar);
        assertEquals("小一班", ((TextView) bar.findViewById(R.id.center_layout)).getText());
        final RecyclerView list = d.findViewById(R.id.recyclerView);
        // Twenty moments on the first page, plus a header and a footer, make 22 items.
        StandIn.waitUntil(() -> list.getAdapter().getItemCount() == 22); // header, 20 moments, footer

        // In the first page, position p holds m(123 - p): 1 is m122, 3 is m120 and 5 is m118.
        View notice = row(list, 5); // m118
        assertEquals("王校长", text(notice, R.id.tv_creator_display_name));
        // The expected time goes through DateUtils.getDefaultCreateTime, so the test compares
        // formatted text without fixing the format here.
        assertEquals(DateUtils.getDefaultCreateTime(d, 1766268000000L), text(notice, R.id.tv_created_at));
        TextView label = notice.findViewById(R.id.tv_label_type);
        assertEquals("通知", label.getText());
        assertEquals(Color.parseColor("#E53935"), label.getCurrentTextColor());
        assertEquals("李娜,王芳", text(notice, R.id.tv_thumbups));
        assertEquals(1, ((ViewGroup) notice.findViewById(R.id.flow_image)).getChildCount());
        assertEquals(View.VISIBLE, notice.findViewById(R.id.notice_layout).getVisibility());
        // The two views are compared joined together, so how "2/4" is split between them is not
        // checked.
        assertEquals("2/4", text(notice, R.id.notice_read_num) + text(notice, R.id.notice_unread_num));
        assertEquals(View.GONE, row(list, 4).findViewById(R.id.notice_layout).getVisibility());
        // no avatar to load: the name placeholder, a filled circle
        View avatar = notice.findViewById(R.id.iv_creator_avatar);
        // Draws the avatar into a bitmap the size of its view. The NATIVE graphics mode on the
        // class is what gives the bitmap real pixels.
        Bitmap b = Bitmap.createBitmap(avatar.getWidth(), avatar.getHeight(), Bitmap.Config.ARGB_8888);
        avatar.draw(new Canvas(b));
        // The point an eighth of the way across plus 2 pixels, at mid height, lies inside the
        // circle and is opaque. The pixel at (1,1) lies outside it and stays transparent.
        assertEquals(0xff, Color.alpha(b.getPixel(b.getWidth() / 8 + 2, b.getHeight() / 2)));
        assertEquals(0, Color.alpha(b.getPixel(1, 1)));

        // the long text folds and unfolds
        View first = row(list, 1);
        TextView body = first.findViewById(R.id.expandable_text);
        TextView toggle = first.findViewById(R.id.expand_collapse);
        assertEquals(View.VISIBLE, toggle.getVisibility());
        // Six lines while folded. Unfolding sets maxLines to Integer.MAX_VALUE, and folding again
        // restores 6.
        assertEquals(6, body.getMaxLines());
        toggle.performClick();
        assertEquals("收起", toggle.getText());
        assertEquals(Integer.MAX_VALUE, body.getMaxLines());
        toggle.performClick();
        assertEquals("全文", toggle.getText());
        assertEquals(6, body.getMaxLines());

        // the title bar hides while the list scrolls down, shows when it scrolls up
        list.scrollBy(0, 300);
        assertEquals(View.GONE, bar.getVisibility());
        // After 300 down and 100 up, the list is still 200 from the top, yet the bar shows. So the
        // bar follows the scroll direction, not the offset.
        list.scrollBy(0, -100);
        assertEquals(View.VISIBLE, bar.getVisibility());

        // more at the end
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, 2000);
            StandIn.waitUntil(() -> true);
        }
        // Twenty-four items means loading more added two moments, and position 22 is the second of
        // them.
        StandIn.waitUntil(() -> list.getAdapter().getItemCount() == 24);
        assertEquals("今天的日常（1）", text(row(list, 22), R.id.expandable_text));

        // pull to refresh
        moment("m121").addProperty("content", "今天的日常（改）");
        // Goes back to the top and lets one pass run before pulling.
        list.scrollToPosition(0);
        StandIn.waitUntil(() -> true);
        DynamicFragmentTest.pull(d.findViewById(R.id.refresh_layout));
        // m121 sits at position 2, so the wait ends once the refreshed text is bound there.
        StandIn.waitUntil(() -> text(row(list, 2), R.id.expandable_text).equals("今天的日常（改）"));

        ((ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) bar).getChildAt(0)).getChildAt(1)).getChildAt(0)).getChildAt(0).performClick();
        // The view four levels into the bar acts as the back control, and clicking it finishes the
        // activity.
        assertTrue(d.isFinishing());

        // opened again: the newest 20 again
        final RecyclerView again = open("c01", "小一班").findViewById(R.id.recyclerView);
        // A new activity shows the first 20 moments again, not the 22 loaded before, and m121
        // keeps its edited text.
        StandIn.waitUntil(() -> again.getAdapter().getItemCount() == 22);
        assertEquals("今天的日常（改）", text(row(again, 2), R.id.expandable_text));
    }

    @Test
    public void noticeReceipts() throws Exception {
        // from the class grid, which also caches the students the receipts name
        DynamicFragment tab = DynamicFragmentTest.open();
        // Waits for the class grid to be shown with 4 classes. The first one then opens the feed
        // the way a tap would.
        StandIn.waitUntil(() -> tab.getView().findViewById(R.id.dynamic_recycler).isShown() && ((RecyclerView) tab.getView().findViewById(R.id.dynamic_recycler)).getChildCount() == 4);
        ((RecyclerView) tab.getView().findViewById(R.id.dynamic_recycler)).getChildAt(0).performClick();
        DynamicActivity d = next(tab.getActivity(), DynamicActivity.class);
        final RecyclerView list = d.findViewById(R.id.recyclerView);
        StandIn.waitUntil(() -> list.getAdapter().getItemCount() == 22);
        // Tapping m118's notice_layout opens its receipt screen.
        row(list, 5).findViewById(R.id.notice_layout).performClick();
        NoticeCountActivity n = next(d, NoticeCountActivity.class);
        final RecyclerView readers = n.findViewById(R.id.readers_list);
        final RecyclerView unreaders = n.findViewById(R.id.unreaders_list);
        // Two readers and two unread students, matching the 2/4 on the feed row.
        StandIn.waitUntil(() -> readers.getChildCount() == 2);
        assertEquals("已读(2)", text(n.getWindow().getDecorView(), R.id.rb_readers));
        assertEquals("未读(2)", text(n.getWindow().getDecorView(), R.id.rb_unreaders));
        assertEquals("赵可可", text(row(readers, 0), R.id.text_user));
        // Reader rows show when the notice was read, while unread rows hide the time view.
        assertEquals(DateUtils.getDefaultCreateTime(n, 1766268240000L), text(row(readers, 0), R.id.text_time));
        assertEquals("李小明", text(row(readers, 1), R.id.text_user));
        assertEquals(View.VISIBLE, row(readers, 0).findViewById(R.id.text_time).getVisibility());
        // Switching to the unread tab hides the readers list instead of refilling it.
        n.findViewById(R.id.rb_unreaders).performClick();
        StandIn.waitUntil(() -> unreaders.getChildCount() == 2);
        assertEquals(View.GONE, readers.getVisibility());
        assertEquals("孙乐乐", text(row(unreaders, 0), R.id.text_user));
        assertEquals("周天天", text(row(unreaders, 1), R.id.text_user));
        assertEquals(View.GONE, row(unreaders, 0).findViewById(R.id.text_time).getVisibility());
    }

    @Test
    public void imagePreview() throws Exception {
        DynamicActivity d = open("c01", "小一班");
        final RecyclerView list = d.findViewById(R.id.recyclerView);
        StandIn.waitUntil(() -> list.getAdapter().getItemCount() == 22);
        // Tapping the second image of three opens the preview at index 1.
        ViewGroup images = row(list, 3).findViewById(R.id.flow_image); // m120, three images
        assertEquals(3, images.getChildCount());
        images.getChildAt(1).performClick();
        BigImagePreviewActivity p = next(d, BigImagePreviewActivity.class);
        TextView counter = p.findViewById(R.id.center_text);
        ViewPager pager = p.findViewById(R.id.image_pager);
        // The counter is 1-based, so pager item 1 reads 2/3, and it follows setCurrentItem in both
        // directions.
        assertEquals("2/3", counter.getText());
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        assertEquals("3/3", counter.getText());
        pager.setCurrentItem(0);
        assertEquals("1/3", counter.getText());
    }
}
