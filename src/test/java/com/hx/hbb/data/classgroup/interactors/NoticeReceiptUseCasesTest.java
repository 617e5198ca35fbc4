/*
 * Drives the notice receipt use cases against the server held by the StandIn rule, after logging
 * in and running the class list. The first test reads a notice's read flag in the group list,
 * marks it read for one student, and reads back the reader and unreader lists. It then sends a
 * reminder. The second test shows that receipts still come from the device copy once the server no
 * longer holds the moment. Results are taken either from data or, for asynchronous runs, from a
 * run's data once its completed flag is set.
 */
package com.hx.hbb.data.classgroup.interactors;

import com.cmcc.hbb.android.phone.principal.StandIn;
import com.google.gson.JsonArray;
import com.hx.hbb.data.UseCaseRun;
import com.hx.hbb.data.classgroup.requestentity.MomentParam;
import com.hx.hbb.data.classgroup.responseentity.MomentEntity;
import com.hx.hbb.data.classgroup.responseentity.ReadedAndUnReadEntity;
import com.hx.hbb.data.classlist.interactors.ClassListUseCase;
import com.hx.hbb.data.common.responseentity.BaseResponse;
import com.hx.hbb.data.common.responseentity.StudentEntity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.hx.hbb.data.UseCaseRun.data;
import static com.hx.hbb.data.UseCaseRun.run;
import static com.hx.hbb.data.classgroup.interactors.MomentListUseCasesTest.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** A notice's receipts: marking it read for students, reminding, and the copy kept on the device. */
@RunWith(RobolectricTestRunner.class)
public class NoticeReceiptUseCasesTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void setUp() throws Exception {
        // Each test starts logged in and with the class list use case already run once.
        StandIn.login("abc123");
        run(new ClassListUseCase());
    }

    /**
     * Joins the user ids with single spaces in list order, so one assertion checks both membership
     * and order; trim drops the trailing space, and an empty list gives an empty string.
     */
    private static String names(List<StudentEntity> students) {
        StringBuilder b = new StringBuilder();
        for (StudentEntity s : students) b.append(s.getUser_id()).append(' ');
        return b.toString().trim();
    }

    @Test
    public void markReadAndRemind() throws Exception {
        // Page 2, 20 per page, for class c01, built by MomentListUseCasesTest.params; the entry at
        // index 3 starts unread, "0".
        List<MomentEntity> notices = data(new ClassGroupListUseCase(params("c01", 2, 20), new ArrayList<MomentEntity>()));
        assertEquals("0", notices.get(3).getAlready_read());

        // Marks notice m103 read for the single student st0104.
        MomentParam param = new MomentParam("m103", Collections.singletonList("st0104"), "王校长");
        // Return code "0" means the update succeeded; the group list fetched afresh must then show
        // index 3 as "1".
        assertEquals("0", UseCaseRun.<BaseResponse>data(new UpdateNotificationStatusUseCase(param)).getReturn_code());
        assertEquals("1", UseCaseRun.<List<MomentEntity>>data(new ClassGroupListUseCase(params("c01", 2, 20))).get(3).getAlready_read());
        // With source 2 the fetch completes asynchronously, so the test waits on completed before
        // reading data.
        UseCaseRun<ReadedAndUnReadEntity> fetched = run(new ReadedAndUnReadUseCase(2, "c01", "m103"));
        StandIn.waitUntil(() -> fetched.completed);
        ReadedAndUnReadEntity receipts = fetched.data;
        // st0104 now leads the readers, ahead of the two who had read before, and st0103 is the
        // only one still unread.
        assertEquals("st0104 st0102 st0101", names(receipts.readers));
        assertEquals("st0103", names(receipts.unreaders));
        // A reminder for m103 sent as p001 only has to produce some result.
        assertNotNull(run(new NotificationAgainUseCase(new MomentParam("m103", "p001"))).data);
    }

    /** The last receipts fetched stay on the device: read from there alone (1), or when the server refuses (2). */
    @Test
    public void receiptsFallBackToTheKeptCopy() throws Exception {
        // This first fetch is what leaves m118's receipts on the device for the rest of the test.
        run(new ReadedAndUnReadUseCase(2, "c01", "m118"));
        JsonArray moments = standIn.server.data().getAsJsonArray("moments");
        // Walks backwards so each removal leaves the indexes still to be visited unchanged, even
        // if m118 appears more than once.
        for (int i = moments.size() - 1; i >= 0; i--)
            if (moments.get(i).getAsJsonObject().get("moment_id").getAsString().equals("m118")) moments.remove(i);
        // Source 1 reads the kept copy only; source 2 asks the server, which no longer has m118,
        // and falls back to the copy. Both must give two readers and two unreaders.
        for (int from : new int[]{1, 2}) {
            UseCaseRun<ReadedAndUnReadEntity> kept = run(new ReadedAndUnReadUseCase(from, "c01", "m118"));
            StandIn.waitUntil(() -> kept.completed);
            assertEquals(2, kept.data.readers.size());
            assertEquals(2, kept.data.unreaders.size());
        }
        // Marking the removed moment read still fails with the server's message, so the kept copy
        // serves receipt fetches and not status updates.
        assertEquals("该动态不存在或已删除", run(new UpdateNotificationStatusUseCase(new MomentParam("m118", "p001"))).failed.getMessage());
    }
}
