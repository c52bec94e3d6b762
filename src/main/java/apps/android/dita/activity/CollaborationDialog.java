/*
 * Shows a promotion dialog for a collaboration entry, built from resources that are looked up by
 * the entry's key. showCollaboration inflates the layout, derives resource names from the key and
 * picks a button colour. It fills the views only when all four resources were found and a colour
 * was chosen. Otherwise it dismisses the controller's collaborationDialog and clears that field.
 * The close button uses DismissClickListener and the install button uses InstallClickListener, and
 * both act through the controller this dialog holds.
 */
package apps.android.dita.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.InflateException;
import android.widget.ImageView;
import android.widget.TextView;

import apps.android.dita.customView.CustomImageButton;

import com.sahsdffsdgjiuweg.ernge93.R;

class CollaborationDialog extends Dialog {
    /**
     * Provides resources, the package name, the gradient factory, paid status and the shared
     * collaborationDialog field.
     */
    final DecoController controller;

    public CollaborationDialog(final DecoController decoController, Context context) {
        super(context, R.style.Theme_ShotDialog);
        controller = decoController;
    }

    public void showCollaboration(final CollaborationInfo c) {
        String colorCode = "", lineKey = "", allstampKey = "";
        int resTitle = 0;
        int resLine = 0;
        int resText = 0;
        int resOF = 0;

        try {
            setContentView(R.layout.dialog_collaboration);

            // The key "ycalendar_ja" borrows the "petapic" line image and the "ycalendar" sample
            // image. Every other key uses itself for both.
            if (c.key.equals("ycalendar_ja")) {
                lineKey = "petapic";
            } else {
                lineKey = c.key;
            }

            if (c.key.equals("ycalendar_ja")) {
                allstampKey = "ycalendar";
            } else {
                allstampKey = c.key;
            }

            // getIdentifier returns 0 when no resource has that name. For key "cunpic", the title
            // looked up is dialog_collaboration_img_title_cunpic.
            resTitle = controller.getResources().getIdentifier("dialog_collaboration_img_title_"
                    + c.key, "drawable", controller.getPackageName());
            resLine = controller.getResources().getIdentifier("dialog_collaboration_line_"
                    + lineKey, "drawable", controller.getPackageName());
            resText = controller.getResources().getIdentifier("collaboration_dialog_text_"
                    + c.key, "string", controller.getPackageName());
            resOF =
                    controller.getResources().getIdentifier("dialog_collaboration_img_allstamp_"
                            + allstampKey, "drawable", controller.getPackageName());

            // petapic and ycalendar_ja share one colour. An unlisted key leaves colorCode empty,
            // which then fails the check below.
            if (!"petapic".equals(c.key) && !"ycalendar_ja".equals(c.key)) {
                if ("cunpic".equals(c.key)) {
                    colorCode = "#EAB1FF";

                } else if ("petatto".equals(c.key)) {
                    colorCode = "#E66878";

                } else if ("coletto".equals(c.key)) {
                    colorCode = "#FF8CB5";

                } else if ("chatee".equals(c.key)) {
                    colorCode = "#EA5F66";

                } else if ("ycalendar".equals(c.key)) {
                    colorCode = controller.getString(R.string.collaboration_dialog_color_ycalendar);

                }
            } else {
                colorCode = "#F15EB4";
            }

            // The views are filled only when every resource and the colour are present, so a
            // missing piece never leaves a partly filled dialog.
            if ((0 != resTitle) && (0 != resLine) && (0 != resText) && (0 != resOF)
                    && !"".equals(colorCode)) {
                ((ImageView) findViewById(R.id.collaboration_title_image)).setImageResource(resTitle);
                ((ImageView) findViewById(R.id.collaboration_line_image)).setImageResource(resLine);
                ((ImageView) findViewById(R.id.collaboration_sample_image)).setImageResource(resOF);
                ((ImageView) findViewById(R.id.collaboration_line_image2)).setImageResource(resLine);
                ((TextView) findViewById(R.id.collaboration_text)).setText(resText);
                ((TextView) findViewById(R.id.collaboration_install_text))
                        .setText(R.string.dialog_free_download);
                findViewById(R.id.btn_close_collaboration_dlg).setOnClickListener(
                        new DismissClickListener(this));

                CustomImageButton installButton =
                        ((CustomImageButton) findViewById(R.id.collaboration_install));
                installButton.setGradientDrawable(controller.createGradientDrawable(colorCode, 25));
                installButton.setOnClickListener(new InstallClickListener(this, c));

            } else {
                // The controller's dialog is dismissed only while it is showing, and only then is
                // the field set to null.
                if ((controller.collaborationDialog != null)
                        && controller.collaborationDialog.isShowing()) {
                    controller.collaborationDialog.dismiss();
                    controller.collaborationDialog = null;
                }
            }
        } catch (InflateException ie) {
            throw new OutOfMemoryError();

        } catch (OutOfMemoryError oom) {
            throw new OutOfMemoryError();
        }
    }
}
