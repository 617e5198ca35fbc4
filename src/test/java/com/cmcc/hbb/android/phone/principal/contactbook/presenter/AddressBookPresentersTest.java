package com.cmcc.hbb.android.phone.principal.contactbook.presenter;

import com.cmcc.hbb.android.phone.principal.StandIn;
import com.cmcc.hbb.android.phone.principal.contactbook.model.AddressBook;
import com.cmcc.hbb.android.phone.principal.contactbook.view.IAddressBookStudentView;
import com.cmcc.hbb.android.phone.principal.contactbook.view.IAddressBookTeacherView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.hx.hbb.data.contactbook.responseentity.ContactStudentEntity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The teacher and student presenters: letter sections, and cached data first, then the network's. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookPresentersTest {
    @Rule
    public StandIn standIn = new StandIn();

    /** What each load reported: the teachers as "letter name", the class count, "empty" or "fail". */
    private final List<String> shown = new ArrayList<>();

    private final IAddressBookTeacherView teachers = new IAddressBookTeacherView() {
        public void onGetTeachersInfoSuccess(List<AddressBook> datas) {
            StringBuilder s = new StringBuilder();
            for (AddressBook b : datas) s.append(s.length() == 0 ? "" : ",").append(b.getSortLetters()).append(b.getUserName());
            shown.add(s.toString());
        }

        public void onGetTeachersFail(Throwable error) {
            shown.add("fail");
        }

        public void onGetTeachersEmpty() {
            shown.add("empty");
        }
    };

    private final IAddressBookStudentView students = new IAddressBookStudentView() {
        public void onGetStudentsInfoSuccess(ContactStudentEntity datas) {
            shown.add(datas.getClassEntities().size() + " classes");
        }

        public void onGetStudentsFail(Throwable error) {
            shown.add("fail");
        }

        public void onGetStudentsEmpty() {
            shown.add("empty");
        }
    };

    @Before
    public void signIn() {
        StandIn.login("abc123");
    }

    private void await(int count) throws Exception {
        StandIn.waitUntil(() -> shown.size() >= count);
        StandIn.waitUntil(() -> true);
        assertEquals(shown.toString(), count, shown.size());
    }

    private static JsonObject teacher(String id, String name) {
        JsonObject t = new JsonObject();
        t.addProperty("user_id", id);
        t.addProperty("user_display_name", name);
        t.addProperty("phone", "13700000100");
        t.addProperty("user_avatar", "");
        return t;
    }

    /** The section is the first pinyin letter, upper-cased, Latin names by their own letter; anything else is "#", last; a section keeps the list's order. */
    @Test
    public void lettersByPinyinOthersUnderHash() throws Exception {
        JsonArray list = new JsonArray();
        String[] names = {"周", "9班老师", "lucy", "欧阳娜", "安", "Bob", "1号老师"};
        for (int i = 0; i < names.length; i++) list.add(teacher("x" + i, names[i]));
        standIn.server.data().add("teachers", list);
        new AddressBookTeacherPresenter(teachers).getTeachersInfoFromNet();
        await(1);
        assertEquals("A安,BBob,Llucy,O欧阳娜,Z周,#9班老师,#1号老师", shown.get(0));
    }

    /** Nothing cached: the empty cache, then the network's; cached: those first, then the network's; the network failing then leaves it to the view. */
    @Test
    public void teachersCachedFirstThenNetwork() throws Exception {
        AddressBookTeacherPresenter presenter = new AddressBookTeacherPresenter(teachers);
        presenter.getTeachersInfo();
        await(2);
        assertEquals("", shown.get(0));
        assertEquals(9, shown.get(1).split(",").length);

        standIn.server.data().getAsJsonArray("teachers").remove(0);
        shown.clear();
        presenter.getTeachersInfo();
        await(2);
        assertEquals(9, shown.get(0).split(",").length);
        assertEquals(8, shown.get(1).split(",").length);

        standIn.server.data().add("teachers", new JsonPrimitive("broken"));
        shown.clear();
        presenter.getTeachersInfo();
        await(2);
        assertEquals("fail", shown.get(1));
    }

    /** The same for students: no classes stored goes on to the network; stored classes show first; no classes anywhere is empty. */
    @Test
    public void studentsCachedFirstThenNetwork() throws Exception {
        AddressBookStudentPresenter presenter = new AddressBookStudentPresenter(students);
        presenter.getStudentsInfoLocalAndNet();
        await(1);
        assertEquals("4 classes", shown.get(0));

        standIn.server.data().getAsJsonArray("classes").remove(0);
        shown.clear();
        presenter.getStudentsInfoLocalAndNet();
        await(2);
        assertEquals("[4 classes, 3 classes]", shown.toString());

        standIn.server.data().add("classes", new JsonArray());
        shown.clear();
        presenter.getStudentsInfoFromNet();
        await(1);
        assertEquals("empty", shown.get(0));
    }
}
