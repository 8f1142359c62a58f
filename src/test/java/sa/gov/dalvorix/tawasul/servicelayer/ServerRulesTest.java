/*
 * Exercises rules of the replacement service through the app's own service managers rather than
 * its screens: the version check's update and maintenance outcomes, that a ticket's details and
 * attachment are visible only to its owner, and that an open ticket blocks new submissions of its
 * type until its status changes. Each manager call is driven to its end by call, which turns the
 * main looper through waitFor until a listener callback fires; logIn and appToken replay the
 * splash and login screens' token calls and store the tokens in UserSettings.
 */
package sa.gov.dalvorix.tawasul.servicelayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.function.Consumer;

import org.junit.Test;

import sa.gov.dalvorix.libs.connectionmanager.handler.OnRequestFinishedListener;
import sa.gov.dalvorix.libs.connectionmanager.model.RequestObject;
import sa.gov.dalvorix.libs.connectionmanager.model.ResponseObject;
import sa.gov.dalvorix.tawasul.AppHarness;
import sa.gov.dalvorix.tawasul.model.DocumentFile;
import sa.gov.dalvorix.tawasul.model.RequestDetailsResponseObject;
import sa.gov.dalvorix.tawasul.model.UserSettings;
import sa.gov.dalvorix.tawasul.servicelayer.AppVersionServiceManager.VersionUpdateStatus;

/** Rules of the replacement service that the jobs rest on and no job test reaches, through the app's service managers. */
public class ServerRulesTest extends AppHarness {

    @Test
    public void versionCheckRecommendsUpdateOrReportsMaintenance() {
        // The version call goes out with the application token, fetched here as the splash would.
        appToken();
        // The test expects the setting (2, 1) to parse as RECOMMEND_UPDATE; the finally block puts
        // back (1, 1).
        server.setVersions(2, 1);
        try {
            assertEquals(VersionUpdateStatus.RECOMMEND_UPDATE, versionCheck().parseCurrentVersionByOStypeID(reply));
            server.setMaintenance(true, null);
            // A new manager is used after maintenance is switched on because the maintenance
            // message is read from the manager that parsed the reply.
            AppVersionServiceManager check = versionCheck();
            assertEquals(VersionUpdateStatus.MAINTENANCE_HAPPENING, check.parseCurrentVersionByOStypeID(reply));
            assertEquals("الخدمة متوقفة مؤقتاً للصيانة", check.getMaintenanceMessage());
        } finally {
            server.setVersions(1, 1); // the data file's
            server.setMaintenance(false, null);
        }
    }

    @Test
    public void ticketAndItsAttachmentAreTheOwnersOnly() throws Exception {
        logIn("1012345678", "Tawasul@123");
        // The attachment goes in as a JSON array of byte values; the same four bytes are expected
        // back through the file lookup by document id.
        int ticket = newTicket("{\"Subject\":\"مرفق\",\"RequestMainType\":\"3\",\"Attachments\":[{\"AttachmentName\":\"a.pdf\","
                + "\"DocumentType\":\"pdf\",\"AttachmentType\":3,\"AttachmentByte\":[37,80,68,70]}]}");
        DocumentFile listed = details(ticket).getAttachments().get(0);
        assertEquals("pdf", listed.getFileExt());
        assertArrayEquals(new byte[]{37, 80, 68, 70}, file(listed.getId()).getBytes());

        // The second login replaces the tokens in UserSettings, so the same calls now go out as
        // another user: the details come back without attachments and the file lookup gives null.
        logIn("1098765432", "Noura@2024");
        assertNull(details(ticket).getAttachments());
        assertNull(file(listed.getId()));
    }

    @Test
    public void anOpenTicketBlocksItsTypeUntilClosed() throws Exception {
        logIn("1012345678", "Tawasul@123");
        // Type 99 with request type 990001 matches what canSubmit passes, so this is the open
        // ticket that check finds.
        int ticket = newTicket("{\"Subject\":\"لقاء\",\"RequestMainType\":\"99\",\"RequestTypeId\":\"990001\"}");
        assertEquals("false", canSubmit()[0]);
        // Once the server sets the ticket's status to 14, the same check answers true.
        server.setTicketStatus(ticket, 14, "أغلق");
        assertEquals("true", canSubmit()[0]);
    }

    /**
     * The raw reply of the last versionCheck, parsed by the caller with the manager that sent it.
     */
    private ResponseObject reply;

    private AppVersionServiceManager versionCheck() {
        // The one-element array lets the lambda hand out the manager it creates; it is created
        // inside call so it receives call's listener.
        AppVersionServiceManager[] check = new AppVersionServiceManager[1];
        reply = call(l -> (check[0] = new AppVersionServiceManager(l)).getCurrentVersionByOStypeID());
        return check[0];
    }

    /**
     * The test compares the first field with the string true or false.
     */
    private static String[] canSubmit() {
        return TawasulRequestServiceManager.parseCanSubmitNewTawasoulRequest(
                call(l -> new TawasulRequestServiceManager(l).CanSubmitNewTawasoulRequest("990001", "99", "990001")));
    }

    private static RequestDetailsResponseObject details(int ticket) {
        return TawasulRequestServiceManager.parseGetRequestDetailsByRequestIDResponse(
                call(l -> new TawasulRequestServiceManager(l).GetRequestDetailsByRequestID(String.valueOf(ticket))));
    }

    private static DocumentFile file(int id) {
        return TawasulRequestServiceManager.parseResponseFetchDocumentFileByDocId(
                call(l -> new TawasulRequestServiceManager(l).fetchDocumentFileByDocId(id)));
    }

    /** The application token, as the splash gets it. */
    private static void appToken() {
        // Stores the Result string of the application login as the public token.
        UserSettings.Companion.getInstance().setPublicToken(CredentialServiceManager.parseApplicationLogin(
                call(l -> new CredentialServiceManager(l).requestApplicationLogin())).getResultString());
    }

    /** The login screens' calls: UserLogin, then VerifySMS with the code the server sent. */
    private static void logIn(String nationalId, String password) {
        appToken();
        UserSettings settings = UserSettings.Companion.getInstance();
        // Marked logged out first so UserLogin and VerifySMS carry the public token as bearer (as
        // ServiceLayerTest shows); the flag is set again only after the private token is stored,
        // so later calls carry that.
        settings.setLoggedIn(false);
        settings.setAccessToken(CredentialServiceManager.getAccessToken(
                call(l -> new CredentialServiceManager(l).UserLogin(nationalId, password))).getAccessToken());
        // call blocks until UserLogin has finished, so lastSmsCode is the code that this login
        // triggered.
        settings.setPrivateToken(CredentialServiceManager.getAccessToken(
                call(l -> new CredentialServiceManager(l).verifyUser(server.lastSmsCode(nationalId)))).getAccessToken());
        settings.setLoggedIn(true);
    }

    /** A service manager's call, run to its end: the reply, or null when it was refused (401/403). */
    private static ResponseObject call(Consumer<OnRequestFinishedListener> request) {
        // Arrays carry the outcome out of the anonymous listener, whose callbacks run on the main
        // looper that waitFor turns.
        ResponseObject[] reply = new ResponseObject[1];
        boolean[] done = new boolean[1];
        request.accept(new OnRequestFinishedListener() {
            public void onSuccess(ResponseObject result) { reply[0] = result; done[0] = true; }
            public void onFailed(ResponseObject result) { reply[0] = result; done[0] = true; }
            // Refusal, no connection and a lost connection end the wait with no reply, so call
            // returns null; a failure still hands back its response object.
            public void unAuthorized(RequestObject request) { done[0] = true; }
            public void onRequestFinished(String webMethod) { }
            public void onProgressUpdated(int progress) { }
            public void onNoInternetConnection() { done[0] = true; }
            public void onInternetConnectionLost() { done[0] = true; }
        });
        // Fails with an AssertionError after 15 seconds if no callback ends the request.
        waitFor(() -> done[0]);
        return reply[0];
    }
}
