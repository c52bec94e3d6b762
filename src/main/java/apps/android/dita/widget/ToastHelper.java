package apps.android.dita.widget;

import android.content.Context;

/**
 * Sends the access beacon of a widget event (despite its name, nothing is shown): the event name
 * is the last part of the beacon's path (see AClosure).
 */
public class ToastHelper {

    public static void show(Context context, String event) {
        new AClosure("ToastHelper", event).start();
    }
}
