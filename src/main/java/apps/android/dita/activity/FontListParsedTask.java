/*
 * Runs on the controller's handler with a parsed font list. Unless fontsLoaded is set, it stores
 * the list in fontCounter, records the current version, then reloads and refreshes the list. In
 * every case it resets fontsLoaded and dismisses a showing download dialog.
 */
package apps.android.dita.activity;

import org.json.JSONObject;

import apps.android.dita.json2.FontListJsonUtil;

class FontListParsedTask implements Runnable {
    final JSONObject json;
    final DecoApiListener outer;

    FontListParsedTask(final DecoApiListener decoApiListener,
            final JSONObject decopicFontList) {
        outer = decoApiListener;
        json = decopicFontList;
    }

    @Override
	public void run() {
        outer.controller.fontDownloadCanceled = true;
        if (!outer.controller.fontsLoaded) {
            // The new instance is discarded, and the next line reads FontListJsonUtil.getJson()
            // statically, so these two calls must stay in this order.
            new FontListJsonUtil(json);
            DecoController.fontCounter.setFontListManual(FontListJsonUtil.getJson());
            DecoController.fontCounter.setFontCurrentVersion(DecoController.fontCounter.getFontVersion());
            outer.controller.loadFontList();
            DecoController.refreshFontList(outer.controller, true, null);
        }

        outer.controller.fontsLoaded = false;

        if (null != outer.controller.fontDownloadDialog) {
            if (outer.controller.fontDownloadDialog.isShowing()) {
                outer.controller.fontDownloadDialog.dismiss();
            }
        }
    }
}
