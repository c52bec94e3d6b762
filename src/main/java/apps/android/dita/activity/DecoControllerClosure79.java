/*
 * Receives the path picked in a file chooser, imports that deco template using the controller's
 * current flagI, and then dismisses dialog 1.
 */
package apps.android.dita.activity;

class DecoControllerClosure79 implements apps.android.drawpicture.library.FilePathListener {
    final DecoController controller;

    DecoControllerClosure79(final DecoController controller) {
        this.controller = controller;
    }

    @Override
    public void onPathSelected(String path) {
        controller.importDecoTemplate(path, controller.flagI);
        controller.dismissDialog(1);
    }
}
