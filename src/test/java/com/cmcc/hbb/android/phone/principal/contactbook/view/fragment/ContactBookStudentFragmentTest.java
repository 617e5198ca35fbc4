/*
 * Checks the student contacts page, an expandable list of classes that each hold their students.
 * open clicks the second bottom tab and then address_parent, and finds the fragment with page. One
 * test reads group and child views straight from the adapter and dials a student. The other test
 * swaps the classes array in standIn.server.data() to walk the same empty, error, retry and pull
 * sequence as the teacher page test.
 */
package com.cmcc.hbb.android.phone.principal.contactbook.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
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

import static com.cmcc.hbb.android.phone.principal.contactbook.view.fragment.AddressBookTeacherFragmentTest.page;
import static com.cmcc.hbb.android.phone.principal.contactbook.view.fragment.AddressBookTeacherFragmentTest.pull;
import static com.cmcc.hbb.android.phone.principal.contactbook.view.fragment.AddressBookTeacherFragmentTest.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactBookStudentFragmentTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void signIn() {
        StandIn.login("abc123");
    }

    /**
     * Reuses the teacher test's tab path, with one extra click on address_parent to switch to this
     * page.
     */
    private ContactBookStudentFragment open() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((android.widget.RadioGroup) a.findViewById(R.id.main_tab)).getChildAt(1).performClick();
        a.findViewById(R.id.address_parent).performClick();
        return page(a, ContactBookStudentFragment.class);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void classesWithCountsExpandToStudentsToDial() throws Exception {
        ContactBookStudentFragment f = open();
        ExpandableListAdapter adapter = f.sortList.getExpandableListAdapter();
        StandIn.waitUntil(() -> adapter.getGroupCount() == 4);
        // Builds the group view directly from the adapter, so no layout pass is needed. Group 2 is
        // 大一班, with 4 students.
        View group = adapter.getGroupView(2, false, null, f.sortList);
        assertEquals("大一班", text(group, R.id.addressbook_student_arrow_radiobtn));
        // The count label is the student total followed by 人.
        assertEquals("4人", text(group, R.id.addressbook_student_count_tv));

        f.sortList.expandGroup(0);
        // getCount counts group rows plus the children of expanded groups. So 8 means the 4 groups
        // plus the 4 students of group 0.
        assertEquals(8, f.sortList.getCount());
        // Child views are built from the adapter too. Child 0 of group 0 is 李小明, whose phone
        // button starts the dial.
        View child = adapter.getChildView(0, 0, false, null, f.sortList);
        assertEquals("李小明", text(child, R.id.user_name));
        child.findViewById(R.id.phone).performClick();
        Intent dial = shadowOf(f.getActivity().getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000101", dial.getDataString());
    }

    /** No classes: the empty view; its retry failing shows the error view, whose retry loads them; a pull reloads; a failed pull keeps the classes shown. */
    @Test
    public void emptyErrorRetryAndPulls() throws Exception {
        JsonArray classes = standIn.server.data().getAsJsonArray("classes");
        standIn.server.data().add("classes", new JsonArray());
        ContactBookStudentFragment f = open();
        ExpandableListAdapter adapter = f.sortList.getExpandableListAdapter();
        // This page's empty text is msg_class_data_empty, not the teacher page's msg_no_contatcts.
        StandIn.waitUntil(() -> state(f).equals(f.getString(R.string.msg_class_data_empty)));

        standIn.server.data().add("classes", new JsonPrimitive("broken"));
        f.getView().findViewById(R.id.empty_button).performClick();
        StandIn.waitUntil(() -> state(f).equals(f.getString(R.string.msg_load_data_error)));

        standIn.server.data().add("classes", classes);
        f.getView().findViewById(R.id.empty_button).performClick();
        StandIn.waitUntil(() -> adapter.getGroupCount() == 4 && state(f).isEmpty());

        // classes is already back in the data, so removing one of its entries makes the pull show
        // 3 groups.
        classes.remove(0);
        pull(f.refreshLayout);
        StandIn.waitUntil(() -> adapter.getGroupCount() == 3);

        standIn.server.data().add("classes", new JsonPrimitive("broken"));
        pull(f.refreshLayout);
        // A top above 0 means the refresh drag is still showing. The wait for 0 marks the failed
        // refresh as ended, with the 3 classes kept.
        View content = f.sortList;
        assertTrue(content.getTop() > 0);
        StandIn.waitUntil(() -> content.getTop() == 0);
        assertEquals(3, adapter.getGroupCount());
        assertEquals("", state(f));
    }
}
