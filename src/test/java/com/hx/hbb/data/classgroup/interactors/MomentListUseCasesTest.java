/*
 * Runs the class-moment use cases against the test server and the local cache, and checks which
 * moments each returns and in what order. Each test logs in first, builds request maps with
 * params(), and changes the server's moment JSON between calls through serverMoment(). Results are
 * compared by the space-joined ids from ids(). Calls within a test depend on one another: an early
 * network read fills the cache that later cache reads and history pages rely on.
 */
package com.hx.hbb.data.classgroup.interactors;

import com.cmcc.hbb.android.phone.principal.StandIn;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hx.hbb.data.UseCaseRun;
import com.hx.hbb.data.classgroup.repository.impl.ClassMomentRepoImpl;
import com.hx.hbb.data.classgroup.requestentity.MomentRequestEntity;
import com.hx.hbb.data.classgroup.responseentity.ClassMomentCollection;
import com.hx.hbb.data.classgroup.responseentity.MomentEntity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.hx.hbb.data.UseCaseRun.data;
import static com.hx.hbb.data.UseCaseRun.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Moments of a class by label: cache, network, merging into what is shown, paging back, unsent moments first. */
@RunWith(RobolectricTestRunner.class)
public class MomentListUseCasesTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void setUp() {
        StandIn.login("abc123");
    }

    /**
     * Every value is stored as a string, so label and count become decimal text.
     */
    static Map<String, String> params(String classId, int label, int count) {
        Map<String, String> p = new HashMap<>();
        p.put("class_id", classId);
        p.put("label_type", label + "");
        p.put("count", count + "");
        return p;
    }

    static String ids(List<MomentEntity> moments) {
        StringBuilder b = new StringBuilder();
        for (MomentEntity m : moments) b.append(m.getMoment_id()).append(' ');
        // trim drops the trailing space, so an empty list gives an empty string.
        return b.toString().trim();
    }

    /**
     * Returns the object held in the server's array, so editing it changes what the server
     * answers; null when no moment matches.
     */
    static JsonObject serverMoment(StandIn standIn, String key, String value) {
        for (JsonElement e : standIn.server.data().getAsJsonArray("moments"))
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        return null;
    }

    /** A gift from a teacher, and a comment that lacks its reply fields, added to a server moment. */
    static void giftAndBareComment(StandIn standIn, String momentId) {
        // The gift and comment use single quotes, which JsonParser.parseString accepts because it
        // parses leniently.
        JsonObject m = serverMoment(standIn, "moment_id", momentId);
        m.getAsJsonArray("gifts").add(JsonParser.parseString("{'gift_id':'g1','user_id':'t03','user_display_name':'王芳','user_avatar':'','gift_type':'1','created_at':1766300000000}"));
        m.getAsJsonArray("comments").add(JsonParser.parseString("{'comment_id':'cm9','user_id':'t03','user_display_name':'王芳','user_avatar':'','created_at':1766300000000,'content':'好'}"));
    }

    /** As the class screen runs it: the cache (empty at first), the network with what is shown, the cache, older pages. */
    @Test
    public void classGroupListReadsCacheThenNetworkThenPagesBack() throws Exception {
        // A first read with no shown list comes from the cache, which is still empty.
        assertTrue(UseCaseRun.<List<MomentEntity>>data(new ClassGroupListUseCase(params("c01", 3, 3))).isEmpty());
        // Passing an empty shown list sends the request to the network, and count 3 brings back
        // three moments.
        List<MomentEntity> shown = data(new ClassGroupListUseCase(params("c01", 3, 3), new ArrayList<MomentEntity>()));
        assertEquals("m119 m114 m109", ids(shown));
        // The network read has filled the cache, so the cache-only form now returns the same
        // three.
        assertEquals("m119 m114 m109", ids(data(new ClassGroupListUseCase(params("c01", 3, 3)))));

        Map<String, String> more = params("c01", 3, 3);
        // min_pos 109, with the oldest shown moment's time, asks for older moments; only m104
        // comes back for this class and label.
        more.put("min_pos", "109");
        List<MomentEntity> older = data(new ClassGroupListUseCase(more, shown.get(2).getCreated_at()));
        assertEquals("m104", ids(older));
        more.put("min_pos", "104");
        // Paging on from 104 finds nothing, and the run ends with onCompleted rather than with
        // data or empty.
        assertTrue(run(new ClassGroupListUseCase(more, older.get(0).getCreated_at())).completed);
    }

    /** A refresh sends the held ids and max_pos: new moments go first, changed ones are replaced (a malformed comment left out), deleted ones leave list and cache. */
    @Test
    public void refreshMergesAddUpdateAndDelIntoWhatIsShown() throws Exception {
        // Count 20 is more than class c02 returns, so all five come back.
        List<MomentEntity> shown = data(new ClassGroupListUseCase(params("c02", 0, 20), new ArrayList<MomentEntity>()));
        assertEquals("m127 m126 m125 m124 m123", ids(shown));
        JsonArray moments = standIn.server.data().getAsJsonArray("moments");
        // m125 is deleted, m126 edited, and m900, copied from m128, is added to c02 with pos 900,
        // so the refresh meets one of each change.
        moments.remove(serverMoment(standIn, "moment_id", "m125"));
        serverMoment(standIn, "moment_id", "m126").addProperty("content", "改过了");
        JsonObject added = serverMoment(standIn, "moment_id", "m128").deepCopy();
        added.addProperty("moment_id", "m900");
        added.addProperty("class_id", "c02");
        added.addProperty("pos", 900);
        moments.add(added);
        giftAndBareComment(standIn, "m126");

        // Passing the shown list makes the refresh merge into it.
        List<MomentEntity> merged = data(new ClassGroupListUseCase(params("c02", 0, 20), shown));
        assertEquals("m900 m127 m126 m124 m123", ids(merged));
        assertEquals("改过了", merged.get(2).getContent());
        assertEquals("t03", merged.get(2).getGifts().get(0).getUser_id());
        assertEquals(1, merged.get(2).getComments().size());
        // Cache reads under labels 2 and 3 show what the refresh stored: nothing under label 2,
        // and the edited text on the first moment under label 3.
        assertTrue(UseCaseRun.<List<MomentEntity>>data(new ClassGroupListUseCase(params("c02", 2, 20))).isEmpty());
        assertEquals("改过了", UseCaseRun.<List<MomentEntity>>data(new ClassGroupListUseCase(params("c02", 3, 20))).get(0).getContent());
    }

    /** Collection and local page put unsent moments first; history pages back from the cache, then the network; a refresh replaces in place. */
    @Test
    public void collectionLocalPageHistoryAndRefresh() throws Exception {
        // nothing on the server and nothing unsent: reported once, as empty
        JsonArray all = standIn.server.data().getAsJsonArray("moments");
        // The moments array is swapped for an empty one and the original kept in all, to be put
        // back after the empty case.
        standIn.server.data().add("moments", new JsonArray());
        GetClassMomentCollectionUseCase collection = new GetClassMomentCollectionUseCase();
        collection.setParamData(params("c01", 0, 8), new ArrayList<MomentEntity>(), false, new ClassMomentRepoImpl());
        UseCaseRun<ClassMomentCollection> none = run(collection);
        // The pause lets any later callback land before the check that only empty was reported and
        // no data came.
        Thread.sleep(300);
        StandIn.waitUntil(() -> true);
        assertTrue(none.empty && none.data == null);
        standIn.server.data().add("moments", all);
        giftAndBareComment(standIn, "m120");

        MomentRequestEntity unsent = new MomentRequestEntity();
        unsent.setClass_id("c99");
        unsent.setContent("没发出去");
        // A post to a class the server does not know fails and leaves the moment stored as unsent,
        // which the collection then lists first.
        assertEquals("班级不存在", run(new AddClassMomentUseCase(unsent)).failed.getMessage());

        List<MomentEntity> shown = UseCaseRun.<ClassMomentCollection>data(collection).getMoments();
        // The unsent moment has no server id, so ids() prints null for it, and eight server
        // moments follow for count 8.
        assertEquals("null m122 m121 m120 m119 m118 m117 m116 m115", ids(shown));
        assertEquals("没发出去", shown.get(0).getContent());
        assertEquals(1, shown.get(0).getFailed_count());
        assertEquals("t03", shown.get(3).getGifts().get(0).getUser_id());
        // With -1 for both numbers, the cache read returns the same list as the collection, unsent
        // moment first.
        List<MomentEntity> cached = UseCaseRun.<ClassMomentCollection>data(new GetLocalMomentUseCase(params("c01", 0, 10), -1, -1)).getMoments();
        assertEquals(ids(shown), ids(cached));
        assertEquals("t03", cached.get(3).getGifts().get(0).getUser_id());

        // From pos 119 and the time of shown[5] (m118), the cache holds only three older moments,
        // fewer than count 4.
        ClassMomentCollection page = data(new GetHistoryClassMomentUseCase(params("c01", 0, 4), 119, shown.get(5).getCreated_at()));
        assertEquals("m117 m116 m115", ids(page.getMoments()));
        // From the time of m115 the cache has nothing older, so this page of four comes from the
        // network.
        page = data(new GetHistoryClassMomentUseCase(params("c01", 0, 4), 115, shown.get(8).getCreated_at()));
        assertEquals("m114 m113 m112 m111", ids(page.getMoments()));
        // Below pos 101 nothing is left and the run reports empty.
        assertTrue(run(new GetHistoryClassMomentUseCase(params("c01", 0, 4), 101, 1)).empty);

        serverMoment(standIn, "moment_id", "m120").addProperty("content", "改过了");
        UpdateMomentContenUseCase update = new UpdateMomentContenUseCase();
        // Passing shown makes the update edit those objects in place, which the check on shown[3]
        // (m120) confirms.
        update.setParamData(params("c01", 0, 8), shown, false);
        assertEquals(Boolean.TRUE, data(update));
        assertEquals("改过了", shown.get(3).getContent());
    }
}
