/*
 * Turns the alpha seek bar's progress into the controller's applied alpha and shows it as a
 * percentage label offset by 20.
 */
package apps.android.dita.activity;

import android.widget.SeekBar;
import android.widget.TextView;

import com.sahsdffsdgjiuweg.ernge93.R;

class DecoControllerClosure49 implements SeekBar.OnSeekBarChangeListener {
	final DecoController controller;

	DecoControllerClosure49(DecoController controller) {
		this.controller = controller;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		DecoController.applyAlpha(controller, progress);
		((TextView) controller.findViewById(R.id.txtViewAlpha))
				.setText((progress + 20) + "%");
	}

	/**
	 * Only progress changes matter here, so the start and stop callbacks do nothing.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

}
