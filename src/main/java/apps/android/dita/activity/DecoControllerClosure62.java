/*
 * Refreshes the shot view after a shot change and records the current shot and palette as the last
 * ones used. It reselects the template for the selected view. Then it redraws the page dots under
 * the shot: one per template revision, with the dot at pageIndex2 marked on.
 */
package apps.android.dita.activity;

import android.view.View;

import com.sahsdffsdgjiuweg.ernge93.R;

class DecoControllerClosure62 implements Runnable {
	final DecoController controller;
	final String packageName;

	DecoControllerClosure62(DecoController controller, String packageName) {
		this.controller = controller;
		this.packageName = packageName;
	}

	@Override
	public void run() {
		controller.updateShotView();
		controller.lastShotName = controller.currentShotName;
		controller.lastPaletteId = controller.filterCategory;
		DecoController.selectTemplate(controller, controller.selectedView);
		// All three dots are hidden first so a template with fewer revisions leaves no stale dots.
		controller.shotSignalLayout.findViewById(R.id.shot_signal_0)
				.setVisibility(View.GONE);
		controller.shotSignalLayout.findViewById(R.id.shot_signal_1)
				.setVisibility(View.GONE);
		controller.shotSignalLayout.findViewById(R.id.shot_signal_2)
				.setVisibility(View.GONE);
		// Views are found by building their resource names from the index, for example revision 2
		// shows shot_signal_0 and shot_signal_1.
		for (int i = 0; i < controller.shotTemplate.getRevision(); i++) {
			controller.shotSignalLayout
					.findViewById(
							controller.getResources().getIdentifier("shot_signal_" + i,
									"id", packageName)).setVisibility(
							View.VISIBLE);
			// Only the dot at the current page index gets the on image; every other shown dot gets
			// the off image.
			if (i != controller.pageIndex2) {
				controller.shotSignalLayout
						.findViewById(controller.getResources().getIdentifier(
								"shot_signal_icon_" + i, "id", packageName))
						.setBackgroundResource(R.drawable.shot_signal_off);
			} else {
				controller.shotSignalLayout
						.findViewById(controller.getResources().getIdentifier(
								"shot_signal_icon_" + i, "id", packageName))
						.setBackgroundResource(R.drawable.shot_signal_on);
			}
		}
	}
}
