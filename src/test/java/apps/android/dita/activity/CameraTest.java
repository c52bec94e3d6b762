package apps.android.dita.activity;

import static apps.android.dita.activity.AppStartTest.find;
import static apps.android.dita.activity.AppStartTest.idle;
import static apps.android.dita.activity.AppStartTest.nextForResult;
import static apps.android.dita.activity.AppStartTest.pickItem;
import static apps.android.dita.activity.AppStartTest.startFromTheLauncher;
import static apps.android.dita.activity.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.norrebex.oauth.server.StandInServer;
import com.sahsdffsdgjiuweg.ernge93.R;

import apps.android.dita.prefs.TmpFilePathPrefs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * The camera (CameraActivity, CameraPreview, SaveFrameTask) on the host's camera (Robolectric's shadow camera,
 * 640x480 preview frames), started as the top screen starts it, its photo handed on to the editor.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CameraTest.MediaScanner.class)
public class CameraTest {

    private StandInServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = AppStartTest.startOnAPhone(app);
    }

    @After
    public void stopServer() {
        server.stop();
        MediaScanner.storedAt = null;
    }

    @Test
    public void squareShotFromTheTopScreenIsSavedAsAJpegAndHandedToTheEditor() throws Exception {
        MainActivity main = startFromTheLauncher();
        ShadowActivity.IntentForResult camera = cameraFromTheTopScreen(main);

        CameraActivity shot = shoot(camera.intent, true);
        waitFor(shot::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(shot).getResultCode());
        // the middle square of the frame, turned a quarter to the right: the frame's bright left half on top
        File[] saved = folder().listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        assertBrightOnTop(BitmapFactory.decodeFile(saved[0].getPath()), 480);

        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult editor = editorStarted(main);
        assertEquals(null, editor.intent.getAction());
        assertBrightOnTop(BitmapFactory.decodeFile(Environment.getDataDirectory().getPath() + "/data/"
                + app.getPackageName() + "/tmpPhoto/orgBitmap.png"), 480);
    }

    @Test
    public void imageCaptureRequestTakesTheShotToTheEditorWithItsOutput() throws Exception {
        Uri output = Uri.parse("content://com.example.caller.files/shots/caller.jpg");
        Intent request = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
                .setPackage(app.getPackageName());
        String screen = app.getPackageManager().resolveActivity(request, 0).activityInfo.name;
        assertEquals(MainActivity.class.getName(), screen);
        ActivityController<MainActivity> top = Robolectric.buildActivity(MainActivity.class, request).setup();
        ShadowActivity.IntentForResult camera = nextForResult(top.get());
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        assertEquals(99, camera.requestCode);

        CameraActivity shot = shoot(camera.intent, false);
        waitFor(shot::isFinishing);
        shadowOf(top.get()).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult editor = editorStarted(top.get());
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, editor.intent.getAction());
        assertEquals(output, editor.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // the request is the camera's now: back on the top screen, it isn't sent to the camera again
        top.pause().resume();
        assertNull(shadowOf(top.get()).getNextStartedActivityForResult());

        // the editor saves into the media store and writes the picture to the asking app's output
        ByteArrayOutputStream asked = new ByteArrayOutputStream();
        shadowOf(app.getContentResolver()).registerOutputStream(output, asked);
        MediaScanner.storedAt = Uri.parse("content://media/external/images/media/1");
        DecoController deco = Robolectric.buildActivity(DecoController.class, editor.intent).setup().get();
        waitFor(() -> deco.drawView.getWidth() > 0);
        deco.findViewById(R.id.deco_btn_save).performClick();
        waitFor(deco::isFinishing);
        shadowOf(top.get()).receiveResult(editor.intent, shadowOf(deco).getResultCode(), shadowOf(deco).getResultIntent());
        // the asking app gets the result, with the decorated picture at its output
        assertTrue(top.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(top.get()).getResultCode());
        assertTrue(Arrays.equals(Files.readAllBytes(new File(new TmpFilePathPrefs(app).getDecoFilePath()).toPath()),
                asked.toByteArray()));
    }

    @Test
    public void shotThatCannotBeWrittenEndsInTheFailureMessage() throws Exception {
        new FileOutputStream(folder()).close(); // a file where the app's folder goes
        MainActivity main = startFromTheLauncher();
        CameraActivity shot = shoot(cameraFromTheTopScreen(main).intent, false);

        waitFor(() -> shadowOf(shot).getDialogById(5) != null);
        AlertDialog failed = (AlertDialog) shadowOf(shot).getDialogById(5);
        String message = shadowOf(failed).getMessage().toString();
        assertTrue(message, message.startsWith(app.getString(R.string.camera_save_failed, folder().getPath() + "/")));
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(shot.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(shot).getResultCode());
    }

    private ShadowActivity.IntentForResult cameraFromTheTopScreen(MainActivity main) {
        find(main, R.string.top_start).performClick();
        pickItem(main, "startDialog", 0);
        return nextForResult(main);
    }

    /** the camera screen on the host: its surface made, a shot taken of a frame whose left half is bright */
    private static CameraActivity shoot(Intent intent, boolean square) {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        CameraPreview preview = (CameraPreview) activity.findViewById(R.id.camera_preview);
        preview.surfaceCreated(preview.getHolder());
        preview.surfaceChanged(preview.getHolder(), PixelFormat.OPAQUE, 480, 640);
        if (square) {
            activity.findViewById(R.id.camera_size).performClick();
        }
        activity.findViewById(R.id.camera_shutter).performClick();
        shadowOf(preview.camera).invokeAutoFocusCallback(true, preview.camera);
        byte[] frame = new byte[640 * 480 * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int i = 0; i < 640 * 480; i++) {
            frame[i] = (byte) (i % 640 < 320 ? 235 : 16);
        }
        shadowOf(preview.camera).invokePreviewCallback(frame);
        return activity;
    }

    /** the next activity started for a result with the editor's request code (103) */
    private static ShadowActivity.IntentForResult editorStarted(Activity top) throws Exception {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (next[0] = shadowOf(top).getNextStartedActivityForResult()) != null && next[0].requestCode == 103);
        assertEquals(DecoController.class.getName(), next[0].intent.getComponent().getClassName());
        return next[0];
    }

    private static void assertBrightOnTop(Bitmap photo, int size) {
        assertEquals(size, photo.getWidth());
        assertEquals(size, photo.getHeight());
        assertTrue(Color.red(photo.getPixel(size / 2, size / 8)) > 200);
        assertTrue(Color.red(photo.getPixel(size / 2, size * 7 / 8)) < 50);
    }

    private File folder() {
        return new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name));
    }

    /**
     * the device's media scanner: it scans the file, which gets no entry in the media store here, but at the
     * content address a test sets, from which the file's bytes are read
     */
    @Implements(MediaScannerConnection.class)
    public static class MediaScanner {
        static Uri storedAt;

        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                if (storedAt != null) {
                    shadowOf(context.getContentResolver()).registerInputStreamSupplier(storedAt, () -> {
                        try {
                            return new FileInputStream(path);
                        } catch (FileNotFoundException e) {
                            throw new IllegalStateException(e);
                        }
                    });
                }
                if (callback != null) {
                    callback.onScanCompleted(path, storedAt);
                }
            }
        }
    }
}
