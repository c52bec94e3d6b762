package apps.android.dita.json2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.norrebex.oauth.OAuthClient;
import com.norrebex.oauth.server.StandInServer;
import com.sahsdffsdgjiuweg.ernge93.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shot template list and its thumbnails, fetched from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ThumbListManagerTest {

    private static final byte[] PNG_END = { 'I', 'E', 'N', 'D', (byte) 0xae, 0x42, 0x60, (byte) 0x82 };

    private StandInServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StandInServer.start(app.getString(R.string.server_address));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static File thumb(String id) {
        return new File(ThumbListManager.THUMB_DIR + id + ".png");
    }

    /** the file is a whole PNG */
    private static boolean complete(File file) throws Exception {
        if (!file.isFile() || file.length() < 8) {
            return false;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        return Arrays.equals(PNG_END, Arrays.copyOfRange(bytes, bytes.length - 8, bytes.length));
    }

    @Test
    public void updateKeepsUnlockedTemplatesAndFetchesOnlyMissingThumbnails() throws Exception {
        for (String id : new String[] { "0101", "0102", "0078" }) {
            thumb(id).delete();
        }
        ThumbListManager manager = new ThumbListManager(app);
        // a template unlocked by a local push, and a thumbnail already on the device
        manager.addItem(manager.loadListJson(), manager.loadThumbJson("0078"));
        thumb("0101").getParentFile().mkdirs();
        Files.write(thumb("0101").toPath(), "kept".getBytes(StandardCharsets.UTF_8));
        assertEquals(0, manager.getVersion());

        manager.update(new OAuthClient(app));

        long end = System.currentTimeMillis() + 10000;
        while (!(complete(thumb("0102")) && complete(thumb("0078"))) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(complete(thumb("0102")));
        assertTrue(complete(thumb("0078")));
        assertArrayEquals("kept".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(thumb("0101").toPath()));

        manager = new ThumbListManager(app);
        assertEquals(1, manager.getVersion());
        JSONArray list = manager.loadListJson().getJSONArray("list");
        assertEquals(3, list.length());
        assertEquals("0078", list.getJSONObject(2).getString("id"));
    }
}
