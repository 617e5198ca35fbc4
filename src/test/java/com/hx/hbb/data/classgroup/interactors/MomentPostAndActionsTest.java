/*
 * Exercises posting and acting on class moments through their use cases against the test server,
 * then checks the server's JSON and the local unsent store. Helpers find a server moment by its
 * content, build a post request, read unsent moments from the local cache, and fetch a moment's
 * detail in a chosen data mode through a UseCaseRun. Tests change the server data or
 * UrlConstants.API_ENDPOINT between calls to force refusals and failures, and restore them before
 * the steps that must succeed.
 */
package com.hx.hbb.data.classgroup.interactors;

import com.cmcc.hbb.android.phone.principal.StandIn;
import com.cmcc.hbb.android.phone.principal.dynamic.presenter.ClassGroupPresenter;
import com.cmcc.hbb.android.phone.principal.dynamic.viewinterface.IClassGroupOptView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hx.hbb.data.UseCaseRun;
import com.hx.hbb.data.classgroup.repository.ClassMomentRepo;
import com.hx.hbb.data.classgroup.repository.impl.ClassMomentRepoImpl;
import com.hx.hbb.data.classgroup.requestentity.CommentRequestEntity;
import com.hx.hbb.data.classgroup.requestentity.MomentRequestEntity;
import com.hx.hbb.data.classgroup.requestentity.ThumbupRequestEntity;
import com.hx.hbb.data.classgroup.responseentity.ClassMomentCollection;
import com.hx.hbb.data.classgroup.responseentity.CommentEntity;
import com.hx.hbb.data.classgroup.responseentity.MomentEntity;
import com.hx.hbb.data.common.constant.UrlConstants;
import com.hx.hbb.data.common.responseentity.PushMessageCollection;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.hx.hbb.data.UseCaseRun.data;
import static com.hx.hbb.data.UseCaseRun.run;
import static com.hx.hbb.data.classgroup.interactors.MomentListUseCasesTest.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Posting a moment (with images, failed, resent, dropped); thumb-up, comment, detail by mode, delete. */
@RunWith(RobolectricTestRunner.class)
public class MomentPostAndActionsTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void setUp() {
        StandIn.login("abc123");
    }

    private JsonObject serverMoment(String content) {
        return MomentListUseCasesTest.serverMoment(standIn, "content", content);
    }

    private static MomentRequestEntity moment(String classId, String content) {
        MomentRequestEntity m = new MomentRequestEntity();
        m.setClass_id(classId);
        m.setContent(content);
        return m;
    }

    /**
     * Reads the cache for class c01 with -1, -1, and the tests expect it to list unsent moments
     * whatever class they were posted to.
     */
    private static List<MomentEntity> unsent() throws Exception {
        return UseCaseRun.<ClassMomentCollection>data(new GetLocalMomentUseCase(params("c01", 0, 10), -1, -1)).getMoments();
    }

    private static MomentEntity unsent(String content) throws Exception {
        // Returns null when no unsent moment has that content; an unsent moment with null content
        // would throw here.
        for (MomentEntity m : unsent()) if (m.getContent().equals(content)) return m;
        return null;
    }

    @Test
    public void postsAMomentWithImagesToTheImageServerFirst() throws Exception {
        MomentRequestEntity m = moment("c01", "春游照片");
        m.setImages(new ArrayList<String>());
        for (int i = 0; i < 2; i++) {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), i + ".png");
            // The last byte differs for each file, so the two uploads are not identical and the
            // test can require two distinct stored names.
            Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) i});
            m.getImages().add(f.getPath());
        }
        // The reply is JSON text holding the new moment's id.
        String reply = data(new AddClassMomentUseCase(m));

        JsonObject posted = serverMoment("春游照片");
        assertEquals(new JSONObject(reply).getString("moment_id"), posted.get("moment_id").getAsString());
        JsonArray images = posted.getAsJsonArray("images");
        assertEquals(2, images.size());
        // Each image is stored under a 32-hex-digit name rather than its local path, and the two
        // names differ.
        assertTrue(images.get(0).getAsString().matches("[0-9a-f]{32}") && !images.get(0).equals(images.get(1)));
        // A successful post leaves nothing unsent.
        assertTrue(unsent().isEmpty());
    }

    /** A refused post stays as unsent and counts each failure; it can be sent again by its local id, or dropped. */
    @Test
    public void failedPostStaysUnsentUntilResentOrDropped() throws Exception {
        JsonArray classes = standIn.server.data().getAsJsonArray("classes");
        // Index 3 is expected to be c04, so posts to c04 are refused until it is added back.
        JsonElement c04 = classes.remove(3);
        assertEquals("班级不存在", run(new AddClassMomentUseCase(moment("c04", "班会"))).failed.getMessage());
        // The c99 post fails as well, so two unsent moments are stored.
        assertNotNull(run(new AddClassMomentUseCase(moment("c99", "作废"))).failed);
        assertEquals(2, unsent().size());
        MomentEntity meeting = unsent("班会");
        assertEquals(1, meeting.getFailed_count());
        // An unsent moment has no server id yet and is addressed by its local _id.
        assertTrue(meeting.getMoment_id() == null || meeting.getMoment_id().isEmpty());

        // Resending while c04 is still missing fails again and raises the failure count to 2.
        assertNotNull(run(new ResendMomentUseCase(meeting.get_id())).failed);
        assertEquals(2, unsent("班会").getFailed_count());
        classes.add(c04);
        // With c04 restored, the resend by local id succeeds and the moment reaches the server
        // under its class.
        assertNotNull(run(new ResendMomentUseCase(meeting.get_id())).data);
        assertEquals("c04", serverMoment("班会").get("class_id").getAsString());
        // Dropping the other unsent moment empties the store without ever posting it.
        assertEquals(Boolean.TRUE, run(new DeletePublishErrorData(unsent("作废").get_id())).data);
        assertTrue(unsent().isEmpty());
        assertNull(serverMoment("作废"));
    }

    /** A second thumb-up by the same user stays one, here and on the server. */
    @Test
    public void thumbupCommentDetailByModeAndDelete() throws Exception {
        // Loading the class list first puts m121 in the cache for the local detail read.
        run(new ClassGroupListUseCase(params("c01", 0, 30), new ArrayList<MomentEntity>()));
        ThumbupRequestEntity thumbup = new ThumbupRequestEntity();
        thumbup.setMoment_id("m121");
        JSONObject t = data(new AddThumbupUseCase(thumbup));
        assertEquals(0, t.getInt("return_code"));
        // The repeat's result is ignored; only the thumb-up counts below show its effect.
        run(new AddThumbupUseCase(thumbup));
        CommentRequestEntity comment = new CommentRequestEntity();
        comment.setMoment_id("m121");
        comment.setContent("真好");
        JSONObject c = data(new AddCommentUseCase(comment));

        // Local and network detail must agree: three thumb-ups, and the new comment last with the
        // id from the comment reply.
        MomentEntity local = detail("m121", ClassMomentRepo.GET_DATA_MODE.LOCAL).data;
        MomentEntity remote = detail("m121", ClassMomentRepo.GET_DATA_MODE.NETWORK).data;
        for (MomentEntity m : Arrays.asList(local, remote)) {
            assertEquals(3, m.getThumbups().size());
            CommentEntity last = m.getComments().get(m.getComments().size() - 1);
            assertEquals("真好", last.getContent());
            assertEquals(c.getString("comment_id"), last.getComment_id());
        }
        // Only the network detail is checked for the user's own thumb-up flag.
        assertEquals(1, remote.getAlready_thumbup());

        // the presenter's delete asks once: on a dead address its view is told of one failure
        final List<Throwable> told = new ArrayList<>();
        String api = UrlConstants.API_ENDPOINT;
        UrlConstants.API_ENDPOINT = "http://127.0.0.1:1";
        new ClassGroupPresenter().deleteClassGroup("m121", new IClassGroupOptView() {
            public void onSuccess() {}
            public void onFail(Throwable e) { told.add(e); }
            public void unreadMessageDataSucess(PushMessageCollection c) {}
        });
        StandIn.waitUntil(() -> !told.isEmpty());
        // The pause after the first failure gives any repeated request time to report again before
        // counting.
        Thread.sleep(500);
        StandIn.waitUntil(() -> true);
        assertEquals(1, told.size());
        // The endpoint is restored before the delete that must succeed.
        UrlConstants.API_ENDPOINT = api;
        assertEquals(0, UseCaseRun.<JSONObject>data(new DelClassMomentUseCase("m121")).getInt("return_code"));
        assertNull(serverMoment(remote.getContent()));
        // After deletion the local detail fails, showing the cached moment was removed too.
        assertNotNull(detail("m121", ClassMomentRepo.GET_DATA_MODE.LOCAL).failed);
    }

    /** The server's refusals reach the caller: as onFailed for the detail (PRIOR_NEWWORK falling back to the cache), as the reply for thumb-up and delete. */
    @Test
    public void refusedRequestsReachTheCaller() throws Exception {
        run(new ClassGroupListUseCase(params("c01", 0, 30), new ArrayList<MomentEntity>()));
        standIn.server.data().getAsJsonArray("moments").remove(serverMoment("今天的日常（1）"));

        // The server's refusal message reaches onFailed unchanged.
        assertEquals("该动态不存在或已删除", detail("m101", ClassMomentRepo.GET_DATA_MODE.NETWORK).failed.getMessage());
        // The same refusal, but in this mode the cached m101 is returned.
        assertEquals("m101", detail("m101", ClassMomentRepo.GET_DATA_MODE.PRIOR_NEWWORK).data.getMoment_id());
        ThumbupRequestEntity thumbup = new ThumbupRequestEntity();
        thumbup.setMoment_id("m101");
        // Thumb-up and delete refusals arrive as data with return_code 1, not as failures.
        assertEquals(1, UseCaseRun.<JSONObject>data(new AddThumbupUseCase(thumbup)).getInt("return_code"));
        assertEquals(1, UseCaseRun.<JSONObject>data(new DelClassMomentUseCase("m101")).getInt("return_code"));
        // The refused thumb-up left the cached moment's thumb-ups empty.
        assertEquals(Collections.emptyList(), detail("m101", ClassMomentRepo.GET_DATA_MODE.LOCAL).data.getThumbups());
    }

    /**
     * Built by hand because execute takes a data mode here, which UseCaseRun.run does not pass.
     */
    private static UseCaseRun<MomentEntity> detail(String id, ClassMomentRepo.GET_DATA_MODE mode) throws Exception {
        UseCaseRun<MomentEntity> r = new UseCaseRun<>();
        new GetMomentDetailUseCase("p001", "sch001", id, new ClassMomentRepoImpl()).execute(r, mode);
        return r.await();
    }
}
