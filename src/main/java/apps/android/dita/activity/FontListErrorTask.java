/*
 * Runs on the controller's handler when the font list response cannot be parsed as JSON. It takes
 * the same steps as FontListDoneTask: mark the download cancelled, reload and refresh unless
 * fontsLoaded is set, reset fontsLoaded, and dismiss a showing dialog.
 */
package apps.android.dita.activity;

class FontListErrorTask implements Runnable {
    final DecoApiListener outer;

    FontListErrorTask(final DecoApiListener decoApiListener) {
        outer = decoApiListener;
    }

    @Override
	public void run() {
        outer.controller.fontDownloadCanceled = true;
        if (!outer.controller.fontsLoaded) {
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
