package apps.android.dita.activity;

import static apps.android.dita.activity.AppStartTest.find;
import static apps.android.dita.activity.AppStartTest.idle;
import static apps.android.dita.activity.AppStartTest.nextForResult;
import static apps.android.dita.activity.AppStartTest.pickItem;
import static apps.android.dita.activity.AppStartTest.startFromTheLauncher;
import static apps.android.dita.activity.AppStartTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apps.android.common.util.DecoPaletteXmlUtil;
import apps.android.common.util.LocalFileUtil;
import apps.android.dita.customView.EventContentsButton;
import apps.android.dita.json2.FontListJsonUtil;
import apps.android.dita.json2.ThumbListManager;
import apps.android.dita.prefs.CheckVersionPrefs;
import apps.android.dita.prefs.EventDecoPrefs;
import apps.android.dita.prefs.TmpFilePathPrefs;

import com.norrebex.oauth.ApiBase;
import com.norrebex.oauth.server.StandInServer;
import com.sahsdffsdgjiuweg.ernge93.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The editor (DecoController) started as the top screen starts it, on a photo picked from the album (a blue
 * picture made here), with the stand-in server at the setting: stamps, text, fonts, the date stamp, event decos, save.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DecoControllerTest.MediaScanner.class)
public class DecoControllerTest {

    private static final int BLUE = Color.rgb(0, 0, 255);

    private StandInServer server;
    private Application app;
    private MainActivity main;
    private ShadowActivity.IntentForResult editorStart;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = AppStartTest.startOnAPhone(app);
        // a fresh install: no decos or fonts downloaded yet
        LocalFileUtil.deleteRecursively(new File(ApiBase.DOWNLOAD_PATH_ROOT));
        LocalFileUtil.deleteRecursively(new File(FontListJsonUtil.fontDir));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void stampAndTextAreSavedIntoThePictureAndTheShareScreenOpens() throws Exception {
        boughtStampBox();
        DecoController deco = editor();

        deco.findViewById(R.id.deco_btn_stamp).performClick();
        ViewGroup page = (ViewGroup) deco.decoFlipper.getChildAt(0);
        assertEquals(stampPath(), page.getChildAt(0).getTag());
        page.getChildAt(0).performClick();
        assertNotNull(deco.stampBitmap);
        // the stamp placed in the middle, dragged 40 px to the left
        drag(deco.stampView, 150, 110, 110, 110);

        deco.findViewById(R.id.deco_btn_text).performClick();
        waitFor(() -> deco.findViewById(R.id.deco_text_panel).isShown());
        deco.textEditor.setText("Hi");
        deco.findViewById(R.id.deco_text_ok).performClick();
        assertEquals(2, deco.savedItems.size());

        deco.findViewById(R.id.deco_btn_save).performClick();
        waitFor(deco::isFinishing);
        assertEquals(14, shadowOf(deco).getResultCode());
        Bitmap saved = BitmapFactory.decodeFile(new TmpFilePathPrefs(app).getDecoFilePath());
        assertEquals(305, saved.getWidth());
        // the red stamp 40 px left of the middle; the photo's blue elsewhere; the text somewhere around the middle
        assertTrue(Color.red(saved.getPixel(112, 114)) > 200 && Color.blue(saved.getPixel(112, 114)) < 60);
        assertTrue(Color.blue(saved.getPixel(20, 20)) > 200 && Color.red(saved.getPixel(20, 20)) < 60);
        assertTrue(changedPixels(saved, 140, 80, 220, 150) > 20);
        // the decos used, logged at the server
        waitFor(() -> server.useLogs.size() == 1);
        Map<String, String> log = server.useLogs.get(0);
        assertEquals("stamp_1001.png", log.get("stamp_info"));
        assertEquals("default", log.get("text_info"));

        // back on the top screen: the share screen, on the saved picture
        shadowOf(main).receiveResult(editorStart.intent, 14, null);
        ShadowActivity.IntentForResult share = startedForResult(main, 103);
        assertEquals("apps.android.dita.activity.InputSendTextActivity", share.intent.getComponent().getClassName());
    }

    @Test
    public void fontIsDownloadedFromTheServerAndAppliedToTheText() throws Exception {
        DecoController deco = editor();
        deco.findViewById(R.id.deco_btn_text).performClick();
        waitFor(() -> deco.fontList.getChildCount() == 2);
        assertEquals(1, DecoController.fontCounter.getFontCurrentVersion());
        View row = deco.fontList.findViewWithTag("AndroidClock.ttf");
        TextView label = (TextView) row.findViewById(3);
        assertEquals(app.getString(R.string.btn_download), label.getText().toString());
        // the font's sample image came from the server before it is downloaded
        assertTrue(new File(app.getFilesDir(), "AndroidClock.png").exists());

        label.performClick();
        Thread.sleep(400); // the row's buttons take no second tap for 0.3 s
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> app.getString(R.string.delete_label).equals(label.getText().toString()));
        assertArrayEquals(Files.readAllBytes(new File(StandInServer.DATA_DIR, "fonts/AndroidClock.ttf").toPath()),
                Files.readAllBytes(new File(FontListJsonUtil.fontDir + "AndroidClock.ttf").toPath()));
        Typeface applied = deco.textEditor.getTypeface();
        assertFalse(Typeface.DEFAULT.equals(applied));
        assertTrue(row.isSelected());

        // the default row gives the default typeface back
        deco.fontList.getChildAt(0).performClick();
        assertEquals(Typeface.DEFAULT, deco.textEditor.getTypeface());
    }

    @Test
    public void dateStampIsPlacedOnThePicture() throws Exception {
        DecoController deco = editor();
        deco.findViewById(R.id.deco_btn_date).performClick();
        idle();
        View ok = deco.findViewById(R.id.date_stamp_ok);
        assertNotNull(ok);
        ok.performClick();
        idle();
        // today's date, as the format datestamp/format_01.json draws it, is the stamp being placed
        assertEquals(240, deco.stampBitmap.getWidth());
        assertTrue(changedPixels(deco.stampBitmap, 0, 0, 240, 48) > 50);
        assertNull(deco.findViewById(R.id.date_stamp_ok));

        deco.findViewById(R.id.deco_btn_pen).performClick();
        assertEquals(1, deco.savedItems.size());
        assertNull(deco.stampBitmap);
    }

    @Test
    public void eventDecoListIsLoadedAndItsStampDownloaded() throws Exception {
        DecoController deco = editor();
        EventDecoPrefs versions = new EventDecoPrefs(app);
        assertEquals(1, versions.getVersion());
        assertEquals(0, versions.getCurrentVersion());

        // no stamp box yet: the stamp palette is the event page, whose list is newer at the server
        deco.findViewById(R.id.deco_btn_stamp).performClick();
        assertEquals("7", deco.decoFlipper.getCurrentView().getTag());
        String star = DecoPaletteXmlUtil.EV_DIR + "ev_star.png";
        waitFor(() -> new File(star).exists() && !deco.isDownloading);
        assertEquals(1, versions.getCurrentVersion());
        ViewGroup page = (ViewGroup) deco.decoFlipper.getCurrentView();
        assertEquals(1, page.getChildCount());
        EventContentsButton button = (EventContentsButton) page.getChildAt(0);
        assertEquals("ev_star.png", button.getStampInfoBean().getLabel());
        button.performClick();
        assertEquals(Color.rgb(0, 200, 83), deco.stampBitmap.getPixel(16, 16));

        // the frames take the list's other item
        deco.findViewById(R.id.deco_btn_frame).performClick();
        waitFor(() -> new File(DecoPaletteXmlUtil.EV_DIR + "ev_frame.png").exists() && !deco.isDownloading);
        assertEquals(1, ((ViewGroup) deco.findViewById(R.id.deco_frame_list)).getChildCount());
    }

    @Test
    public void photoSharedFromAnotherAppIsDecoratedAndSaved() throws Exception {
        Intent shared = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, bluePhoto())
                .setPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(shared, 0).activityInfo.name);
        main = Robolectric.buildActivity(MainActivity.class, shared).setup().get();
        DecoController deco = startedEditor();
        assertEquals(Intent.ACTION_SEND, deco.getIntent().getAction());
        assertEquals(BLUE, deco.sourceBitmap.getPixel(100, 100));

        deco.findViewById(R.id.deco_btn_pen).performClick();
        drag(deco.drawView, 20, 20, 200, 120);
        deco.findViewById(R.id.deco_btn_save).performClick();
        waitFor(deco::isFinishing);
        assertEquals(14, shadowOf(deco).getResultCode());
        assertTrue(new CheckVersionPrefs(app).isCooperationSave());
    }

    @Test
    public void calendarsPhotoGoesBackToTheCalendarWithTheEditorsResult() throws Exception {
        Intent shared = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, bluePhoto())
                .putExtra("package_name", "com.cfinc.calendar").setPackage(app.getPackageName());
        main = Robolectric.buildActivity(MainActivity.class, shared).setup().get();
        startedEditor();
        // what the editor answers the calendar once its picture is in the media store (DecoController$33$2)
        Intent saved = new Intent().putExtra("packageName", "com.cfinc.calendar").putExtra("decoFilePath", "/sdcard/1.jpg");
        shadowOf(main).receiveResult(editorStart.intent, Activity.RESULT_OK, saved);
        assertTrue(main.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(main).getResultCode());
        assertEquals(saved, shadowOf(main).getResultIntent());
    }

    @Test
    public void templateNeedsItsStampBoxThenPlacesItsStamps() throws Exception {
        AppStartTest.signUp(app);
        DecoController deco = editor();
        // the top screen's start-up check fetched the template list and its thumbnails
        waitFor(() -> new File(ThumbListManager.THUMB_DIR + "0101.png").exists());
        deco.findViewById(R.id.deco_btn_template).performClick();
        ViewGroup list = (ViewGroup) deco.findViewById(R.id.deco_template_list);
        assertEquals(2, list.getChildCount());
        View template = list.getChildAt(0);
        assertEquals("0101", template.getTag());

        // fetched from the server, it needs box 1001, not bought yet: the shop is offered for it
        template.performClick();
        waitFor(() -> deco.pickerDialogA != null);
        assertTrue(new File(DecoController.shotPath("0101")).exists());
        deco.pickerDialogA.findViewById(R.id.layout_btn_shot_dlg).performClick();
        ShadowActivity.IntentForResult shop = startedForResult(deco, 92);
        assertEquals(DecoShopActivity.class.getName(), shop.intent.getComponent().getClassName());
        assertEquals("deco", shop.intent.getStringExtra("SHOP_ACTION"));
        assertEquals("1001", shop.intent.getStringExtra("PARAM"));
        idle();
        assertNull(deco.pickerDialogA);

        // back from the shop with the box: the template's stamp lands at its place, its step shown
        boughtStampBox();
        shadowOf(deco).receiveResult(shop.intent, Activity.RESULT_OK, null);
        template.performClick();
        assertEquals(1, deco.savedItems.size());
        assertEquals("stamp_1001.png", deco.savedItems.get(0).getName());
        assertEquals(10, deco.savedItems.get(0).getBounds().left);
        assertTrue(deco.findViewById(R.id.shot_signal_0).isShown());
        assertTrue(template.isSelected());
    }

    @Test
    public void backWithUnsavedChangesAsksBeforeLeavingThePhoto() throws Exception {
        DecoController deco = editor();
        deco.findViewById(R.id.deco_btn_pen).performClick();
        drag(deco.drawView, 20, 20, 200, 120);
        assertEquals(1, deco.savedItems.size());

        deco.onBackPressed();
        Dialog asked = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.deco_message_back),
                ((TextView) asked.findViewById(R.id.layout_text_shot_dlg_message)).getText().toString());
        asked.findViewById(R.id.btn_close_shot_dlg).performClick();
        idle();
        assertFalse(deco.isFinishing());
        assertNull(deco.confirmDialog);

        deco.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_btn_shot_dlg).performClick();
        assertEquals(Intent.ACTION_PICK, startedForResult(deco, 91).intent.getAction());

        // without changes, back leaves the editor at once
        DecoController plain = editor();
        plain.onBackPressed();
        assertTrue(plain.isFinishing());
    }

    /** the top screen's start button, the album, a full-size pick of a 200 x 150 blue photo, then the editor it starts */
    private DecoController editor() throws Exception {
        main = startFromTheLauncher();
        waitFor(() -> new EventDecoPrefs(app).getVersion() == 1);
        find(main, R.string.top_start).performClick();
        pickItem(main, "startDialog", 1);
        pickItem(main, "albumDialog", 1);
        ShadowActivity.IntentForResult album = nextForResult(main);
        shadowOf(main).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(bluePhoto()));
        return startedEditor();
    }

    /** the editor the top screen started (request 103), its photo shown at the screen's width less 15 px */
    private DecoController startedEditor() throws Exception {
        editorStart = startedForResult(main, 103);
        assertEquals(DecoController.class.getName(), editorStart.intent.getComponent().getClassName());
        DecoController deco = Robolectric.buildActivity(DecoController.class, editorStart.intent).setup().get();
        waitFor(() -> deco.drawView.getWidth() > 0);
        assertEquals(305, deco.drawView.getWidth());
        return deco;
    }

    private Uri bluePhoto() throws Exception {
        File photo = new File(app.getCacheDir(), "photo.png");
        Bitmap blue = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        blue.eraseColor(BLUE);
        FileOutputStream out = new FileOutputStream(photo);
        blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return Uri.fromFile(photo);
    }

    /** the next activity started with this request code (the ones started before it are passed) */
    private static ShadowActivity.IntentForResult startedForResult(Activity activity, int requestCode) throws Exception {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivityForResult()) != null && next[0].requestCode == requestCode);
        return next[0];
    }

    /** a stamp box bought in the shop, as its download leaves it: one red 40 x 40 stamp */
    private static void boughtStampBox() throws Exception {
        File box = new File(DecoPaletteXmlUtil.DL_DIR, "1001");
        box.mkdirs();
        FileOutputStream info = new FileOutputStream(new File(box, "StampPaletteInfo_1001.xml"));
        info.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?><palette><title>box</title><id>1001</id><category>1</category>"
                + "<priority>1</priority><item><name>stamp_1001.png</name><id>1</id><kind>2</kind><enable>0</enable></item></palette>").getBytes("UTF-8"));
        info.close();
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        FileOutputStream png = new FileOutputStream(new File(box, "stamp_1001.png"));
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        png.close();
    }

    private static String stampPath() {
        return DecoPaletteXmlUtil.DL_DIR + ".1001/stamp_1001.png";
    }

    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
        for (int i = 0; i < actions.length; i++) {
            float x = fromX + (toX - fromX) * Math.min(i, 2) / 2;
            float y = fromY + (toY - fromY) * Math.min(i, 2) / 2;
            MotionEvent event = MotionEvent.obtain(now, now + i * 10, actions[i], x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** pixels in the rectangle that are neither the photo's blue nor transparent */
    private static int changedPixels(Bitmap bitmap, int left, int top, int right, int bottom) {
        int count = 0;
        for (int y = top; y < Math.min(bottom, bitmap.getHeight()); y++) {
            for (int x = left; x < Math.min(right, bitmap.getWidth()); x++) {
                int pixel = bitmap.getPixel(x, y);
                if (Color.alpha(pixel) > 0 && (Color.blue(pixel) < 200 || Color.red(pixel) > 60)) {
                    count++;
                }
            }
        }
        return count;
    }

    /** the device's media scanner: it scans the saved picture into the media store, at a content address */
    @Implements(MediaScannerConnection.class)
    public static class MediaScanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                MediaScannerConnection.OnScanCompletedListener callback) {
            for (int i = 0; i < paths.length; i++) {
                callback.onScanCompleted(paths[i], Uri.parse("content://media/external/images/media/" + (i + 1)));
            }
        }
    }
}
