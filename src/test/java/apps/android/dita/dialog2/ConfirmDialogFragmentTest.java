package apps.android.dita.dialog2;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogFragmentTest {

    public static class Host extends FragmentActivity implements ConfirmListener {
        int positive = -1, negative = -1;
        @Override public void onPositiveClick(int type) { positive = type; }
        @Override public void onNegativeClick(int type) { negative = type; }
    }

    @Test
    public void buttonsReportTheDialogTypeToTheActivity() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ConfirmDialogFragment.newInstance(7, "title", "message", "OK", "Cancel")
                .show(host.getSupportFragmentManager(), "confirm");
        ShadowLooper.idleMainLooper();
        ConfirmDialogFragment shown = (ConfirmDialogFragment) host.getSupportFragmentManager().findFragmentByTag("confirm");
        AlertDialog dialog = (AlertDialog) shown.getDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(7, host.positive);
        assertEquals(-1, host.negative);
    }
}
