/*
 * Stores push messages given as JSON strings, then reads them back per service type as a
 * PushMessageCollection whose counts are split by kind. The test then removes them by kind, by
 * item id and all at once. It runs after a login, and each step depends on the messages the
 * earlier steps left behind.
 */
package com.hx.hbb.data.common.interactors;

import com.cmcc.hbb.android.phone.principal.StandIn;
import com.hx.hbb.data.UseCaseRun;
import com.hx.hbb.data.common.responseentity.PushMessageCollection;
import com.hx.hbb.data.common.responseentity.PushMessageEntity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.hx.hbb.data.UseCaseRun.data;
import static com.hx.hbb.data.UseCaseRun.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Push messages kept on the device: saved, counted unread by service and group, marked read, deleted, cleared. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageUseCasesTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void setUp() {
        StandIn.login("abc123");
    }

    /**
     * Fetches the collection for one service type afresh, so each count reflects every change made
     * so far.
     */
    private static PushMessageCollection unread(int serviceType) throws Exception {
        return data(new QueryPushMessageUseCase(serviceType));
    }

    @Test
    public void saveQueryMarkReadDeleteAndClear() throws Exception {
        // An avatar given as a bare key comes back joined to the server's base URL.
        PushMessageEntity saved = data(new AddPushMessageUseCase("{\"pos\":7,\"service_type\":1,\"operate_type\":1,"
                + "\"item_id\":\"m200\",\"operator_name\":\"李娜\",\"operator_avatar\":\"ab12\"}"));
        assertEquals(standIn.server.baseUrl() + "/ab12", saved.getOperator_avatar());
        // Two messages on the same item m201, with operate types 3 and 4, are kept as separate
        // entries.
        run(new AddPushMessageUseCase("{\"pos\":9,\"service_type\":1,\"operate_type\":3,\"item_id\":\"m201\"}"));
        run(new AddPushMessageUseCase("{\"pos\":8,\"service_type\":1,\"operate_type\":4,\"item_id\":\"m201\"}"));
        // Service type 2, so it stays out of the service 1 counts below.
        run(new AddPushMessageUseCase("{\"pos\":10,\"service_type\":2,\"operate_type\":1,\"item_id\":\"k1\"}"));

        PushMessageCollection moments = unread(1);
        // Of the three service 1 messages, the one with operate type 1 counts as new and the two
        // on m201 count under TYPE_NUM.
        assertEquals(3, moments.getCount(PushMessageCollection.TYPE_ALL));
        assertEquals(1, moments.getCount(PushMessageCollection.TYPE_NEW));
        assertEquals(2, moments.getCount(PushMessageCollection.TYPE_NUM));
        // pos is 9, the largest among service 1's messages (7, 9, 8), not 8 from the last one
        // added.
        assertEquals(9, moments.getPos());

        // Dismissing TYPE_NUM removes both m201 messages and leaves m200.
        run(new DissmisClassmomentUseCase(PushMessageCollection.TYPE_NUM));
        assertEquals(1, unread(1).getCount(PushMessageCollection.TYPE_ALL));
        // Deleting by item id empties service 1, while service 2's message stays until
        // ClearAllPushMessage, which reports true.
        run(new DeleteOnePushMessageUseCase("m200"));
        assertEquals(0, unread(1).getCount(PushMessageCollection.TYPE_ALL));
        assertEquals(1, unread(2).getCount(PushMessageCollection.TYPE_ALL));
        assertTrue(UseCaseRun.<Boolean>data(new ClearAllPushMessage()));
        assertEquals(0, unread(2).getCount(PushMessageCollection.TYPE_ALL));
    }
}
