/*
 * Tests the service layer against a minimal local HttpServer whose single handler records the last
 * request's path, body and Authorization header and answers with the status and reply fields the
 * test sets. The base URL is pointed at it through the tawasul.service.url system property.
 * login() runs one UserLogin call by routing AsyncTask through a paused executor, running it to
 * completion and then idling the main looper so the listener's callbacks, collected as strings in
 * calls, have fired before the asserts.
 */
package sa.gov.dalvorix.tawasul.servicelayer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import sa.gov.dalvorix.libs.connectionmanager.handler.OnRequestFinishedListener;
import sa.gov.dalvorix.libs.connectionmanager.model.RequestObject;
import sa.gov.dalvorix.libs.connectionmanager.model.ResponseObject;
import sa.gov.dalvorix.tawasul.TawasulApp;
import sa.gov.dalvorix.tawasul.model.LoginResponse;
import sa.gov.dalvorix.tawasul.model.UserSettings;
import stubserver.FakeAndroidKeyStore;

/** ServiceManager's request (URL, body, bearer token) and RequestHandler's routing of the outcome. */
@RunWith(RobolectricTestRunner.class)
public class ServiceLayerTest {
    /**
     * The handler thread writes path, body and auth; the test reads them only after login has
     * returned.
     */
    private HttpServer server;
    private int status;
    private String reply, body, auth, path;
    private final List<String> calls = new ArrayList<>();
    /**
     * Each outcome is recorded as a word so a single assertion checks both which callbacks fired
     * and their order; success includes the raw result string.
     */
    private final OnRequestFinishedListener listener = new OnRequestFinishedListener() {
        public void onRequestFinished(String webMethod) { }
        public void onSuccess(ResponseObject result) { calls.add("success " + result.getResult()); }
        public void onFailed(ResponseObject result) { calls.add("failed"); }
        public void onInternetConnectionLost() { calls.add("lost"); }
        public void onNoInternetConnection() { calls.add("offline"); }
        public void unAuthorized(RequestObject requestObject) { calls.add("unauthorized " + requestObject.getWebMethod()); }
        public void onProgressUpdated(int progress) { }
    };

    @Before
    public void setUp() throws Exception {
        FakeAndroidKeyStore.install();
        // Port 0 lets the system pick a free port, read back when building the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            path = ex.getRequestURI().getPath();
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            auth = ex.getRequestHeaders().getFirst("Authorization");
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            // The length is sent up front, so 401 and 403 replies also carry a fixed-length body.
            ex.sendResponseHeaders(status, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        // The /V4/ prefix is what bodyAndBearerToken expects ahead of the web method.
        System.setProperty("tawasul.service.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/V4/");
        status = 200;
        reply = "{\"Code\":\"S2000\",\"Message\":\"\",\"Result\":\"ok\"}";
    }

    @After
    public void tearDown() {
        server.stop(0);
        // The property is process-wide, so it is cleared with the server.
        System.clearProperty("tawasul.service.url");
    }

    private void login() {
        PausedExecutorService executor = new PausedExecutorService();
        // AsyncTask work waits in the executor until runAll, so the HTTP call finishes before the
        // looper is idled to deliver its callbacks.
        ShadowPausedAsyncTask.overrideExecutor(executor);
        new CredentialServiceManager(listener).UserLogin("1012345678", "Secret1a");
        executor.runAll();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void bodyAndBearerToken() throws Exception {
        UserSettings settings = UserSettings.Companion.getInstance();
        settings.setPublicToken("pub");
        settings.setPrivateToken("");
        settings.setLoggedIn(false);
        login();
        assertEquals("/V4/UserLogin", path);
        JSONObject json = new JSONObject(body);
        // Exactly two keys: the login body carries userName and password and nothing else.
        assertEquals(2, json.length());
        assertEquals("1012345678", json.getString("userName"));
        assertEquals("Secret1a", json.getString("password"));
        // While logged out the bearer is the public token; once logged in it is the private one.
        assertEquals("Bearer pub", auth);

        settings.setPrivateToken("prv");
        settings.setLoggedIn(true);
        login();
        assertEquals("Bearer prv", auth);
    }

    @Test
    public void outcomeRouting() {
        // Four logins in turn: 200 succeeds, 401 and 403 both reach unAuthorized with the web
        // method, and with no active network the outcome is offline.
        login();
        status = 401;
        login();
        status = 403;
        login();
        shadowOf(TawasulApp.getAppContext().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        login();
        assertEquals(List.of("success " + reply, "unauthorized UserLogin", "unauthorized UserLogin", "offline"), calls);
    }

    @Test
    public void tokenRepliesFromJson() {
        // parseApplicationLogin takes the Result string of the default reply, giving ok.
        ResponseObject response = new ResponseObject();
        response.setResult(reply);
        assertEquals("ok", CredentialServiceManager.parseApplicationLogin(response).getResultString());

        LoginResponse login = new LoginResponse();
        // The tokens are read from the nested Result object.
        login.fromJSON("{\"Code\":\"S2000\",\"Message\":\"\",\"Result\":{\"AccessToken\":\"prv-1\",\"RefreshToken\":\"rfr-1\"}}");
        assertEquals("prv-1", login.getAccessToken());
        assertEquals("rfr-1", login.getRefreshToken());
    }
}
