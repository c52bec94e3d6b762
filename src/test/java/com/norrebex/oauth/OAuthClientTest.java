package com.norrebex.oauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.norrebex.oauth.server.StandInServer;
import com.oauth.client.api.ErrorTypes;
import com.sahsdffsdgjiuweg.ernge93.R;

import apps.android.dita.json2.PointJsonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Requests through OAuthClient to the stand-in server at R.string.server_address. */
@RunWith(RobolectricTestRunner.class)
public class OAuthClientTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private StandInServer server;
    private OAuthClient client;
    private final List<Object[]> results = new ArrayList<Object[]>();
    private final ApiConfig listener = new ApiConfig() {
        @Override public void onComplete(boolean success, String tag, Object data) {
            assertTrue(Looper.getMainLooper().isCurrentThread());
            results.add(new Object[] { success, tag, data });
        }
    };

    @Before
    public void startServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StandInServer.start(app.getString(R.string.server_address));
        client = new OAuthClient(app);
        client.setListener(listener);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** the next result handed to the listener: success, tag, data */
    private Object[] next() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse("no result", results.isEmpty());
        return results.remove(0);
    }

    private String body(Object[] result, String tag) {
        assertEquals(tag, result[1]);
        assertEquals(String.valueOf(result[2]), true, result[0]);
        return (String) result[2];
    }

    private void registerFacebookUser() throws Exception {
        client.getUserApi().registSnsUser("fb-100", "1", "Hanako");
        JSONObject user = new JSONObject(body(next(), "users.infoRegistSNS"));
        assertEquals("1", user.getString("regist_type"));
        client.setRequestToken(user.getString("request_key_strings"), user.getString("request_secret_strings"),
                user.getString("request_token_expire_at"));
        client.setUserId(user.getString("user_id"));
    }

    @Test
    public void blockingRequestsRunInTurnAsTheRegisteredUser() throws Exception {
        registerFacebookUser();

        client.getLoginBonusApi().request();
        new PointApi(client, listener).getPoint("@me");

        JSONObject bonus = new JSONObject(body(next(), "candyLoginBonus.login"));
        assertEquals("1", bonus.getString("add_candy"));
        // queued after the bonus, so the balance already holds it
        assertEquals("1", new PointJsonUtil().getCandy(body(next(), "point.getPoint")));
    }

    @Test
    public void nonBlockingRequestsRegisterAGuest() throws Exception {
        UserApi users = client.getUserApi();
        users.getGuestRegistSessionId("seed-1");
        String sid = new JSONObject(body(next(), "users.getAutoGestRegistSessionId")).getJSONObject("result").getString("sid");

        users.requestGuestRegistToken(RuntimeEnvironment.getApplication(), "seed-1", sid);
        JSONObject token = new JSONObject(body(next(), "users.getAutoGestRequestToken"));
        assertFalse(token.getString("user_id").isEmpty());
        assertFalse(token.getString("issued_id").isEmpty());
        assertFalse(token.getString("request_key_strings").isEmpty());
    }

    @Test
    public void downloadRequestSavesTheSignedResponseAndReportsProgress() throws Exception {
        final int[] progress = new int[2];
        client.setProgressListener(new apps.android.dita.callback.ProgressListener() {
            @Override public void onProgress(String path, int current, int total) {
                progress[0] = current;
                progress[1] = total;
            }
        });
        String dest = new File(folder.getRoot(), "main.zip").getPath();

        new ResourceApi(client, listener).downloadMainResource(dest);

        assertEquals(dest, body(next(), "resource.mainDownload"));
        ZipFile zip = new ZipFile(dest);
        assertTrue(zip.getEntry("index.html") != null);
        zip.close();
        assertEquals(new File(dest).length(), progress[0]);
        assertEquals(progress[0], progress[1]);
    }

    @Test
    public void checkAuthGetsAnAccessTokenForTheUser() throws Exception {
        registerFacebookUser();
        final Boolean[] authorized = new Boolean[1];

        client.checkAuth(new BooleanCallback() {
            @Override public void onResult(boolean success) {
                authorized[0] = success;
                results.add(new Object[] { success, "checkAuth", null });
            }
        });
        next();

        assertTrue(authorized[0]);
        assertFalse(client.isAccessExpired());
        // the access token now stands for the user
        client.getUserApi().getUserInfo("@me");
        assertEquals("Hanako", new JSONObject(body(next(), "users.getInfo")).getString("nickname"));
    }

    @Test
    public void requestToAServerThatIsDownFailsWithAnIoError() throws Exception {
        server.stop();

        client.getHelpApi().getHelpInfo();

        Object[] result = next();
        assertEquals(false, result[0]);
        assertEquals("help.get", result[1]);
        assertEquals(ErrorTypes.EXCEPTION_IO, ((JsCallResult) result[2]).getErrorType());
    }
}
