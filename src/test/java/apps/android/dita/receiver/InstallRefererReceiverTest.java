package apps.android.dita.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import apps.android.dita.prefs.ReferrerPrefs;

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
}
