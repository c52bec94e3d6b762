/*
 * Base for a notice popup whose picture, optional message and target value come from a subclass
 * through the three abstract getters. onCreate fixes a title-less dialog style, and onCreateDialog
 * clears the window background. onCreateView inflates the notice layout, fills it from the getters
 * and wires the OK and close buttons through the two static helpers. Pressing OK hands getUrl() to
 * the hosting MainActivity unless the tag excludes it, and both buttons then dismiss the dialog.
 */
package apps.android.dita.dialog2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import apps.android.dita.activity.MainActivity;
import com.sahsdffsdgjiuweg.ernge93.R;

public abstract class BaseNoticeDialog extends DialogFragment {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run in onCreate, before the dialog is built, for the no-title style to take effect.
		setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Dialog);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.dialog_dialogfragment_notice, container, false);
		((ImageView)view.findViewById(R.id.img_notice)).setImageResource(getImageResId());
		// Zero means there is no message resource, which is what getIdentifier returns for a
		// missing name, so the text view is left as the layout defines it.
		if (getMessageResId() != 0) {
			final TextView textview = (TextView)view.findViewById(R.id.txt_notice);
			textview.setVisibility(View.VISIBLE);
			textview.setText(getMessageResId());
		}
		BaseNoticeDialog.setOkListener(view, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The host must be MainActivity, or this cast throws ClassCastException when OK is
				// tapped.
				final MainActivity activity = (MainActivity)getActivity();
				// dialogs tagged "dmy" only close
				if (!getTag().startsWith("dmy"))
					activity.readExifRotation(getUrl());
				// The state-loss variant dismisses without throwing even if the activity has
				// already saved its state.
				dismissAllowingStateLoss();
			}
		});
		BaseNoticeDialog.setCloseListener(view, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissAllowingStateLoss();
			}
		});
		return view;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
	    final Dialog dialog = super.onCreateDialog(savedInstanceState);
	    // Transparent, so only the inflated layout's own drawing shows around the notice.
	    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	    
	    return dialog;
	}
	
	public abstract int getImageResId();
	public abstract int getMessageResId();
	public abstract String getUrl();
	
	/**
	 * adView must contain the img_notice_btn view, or findViewById returns null and setting the
	 * listener throws.
	 */
	public static void setOkListener(View adView, View.OnClickListener listener) {
		final View btn = adView.findViewById(R.id.img_notice_btn);
		btn.setOnClickListener(listener);
	}
	public static void setCloseListener(View adView, View.OnClickListener listener) {
		final View close = adView.findViewById(R.id.img_notice_close);
		close.setOnClickListener(listener);
	}
}
