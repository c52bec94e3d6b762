package apps.android.dita.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import apps.android.dita.prefs.ReferrerPrefs;

import com.norrebex.oauth.server.StandInServer;
import com.sahsdffsdgjiuweg.ernge93.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallRefererReceiverTest {

    @Test
    public void keepsTheCampaignValuesOfTheEncodedReferrer() {
        Application app = RuntimeEnvironment.getApplication();
        Intent broadcast = new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source%3Dmail%26utm_medium%3Dletter%26utm_campaign%3Dspring");
        new InstallRefererReceiver().onReceive(app, broadcast);

        ReferrerPrefs prefs = new ReferrerPrefs(app);
        assertTrue(prefs.isReferrerFlag());
        assertEquals("utm_source=mail&utm_medium=letter&utm_campaign=spring", prefs.getFullData());
        assertEquals("mail", prefs.getSource());
        assertEquals("letter", prefs.getMedium());
        assertEquals("spring", prefs.getCampaign());
    }

    @Test
    public void theStoresBroadcastReachesTheServerAsTheInstallRefEvent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer server = StandInServer.start(app.getString(R.string.server_address));
        try {
            app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source%3Dmail"));
            shadowOf(Looper.getMainLooper()).idle();
            // a new user's first day, once a day (unq)
            String event = "install_ref/ot/firstDay/unq/utm_source%3Dmail";
            for (int i = 0; i < 200 && !server.clicks.contains(event); i++) {
                Thread.sleep(25);
            }
            assertTrue(server.clicks.toString(), server.clicks.contains(event));
        } finally {
            server.stop();
        }
    }
}
