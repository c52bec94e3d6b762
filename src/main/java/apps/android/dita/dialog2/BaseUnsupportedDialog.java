/*
 * Base for a page-style dialog that shows a web page chosen by the subclass, plus a single button
 * whose background and label the subclass also supplies. onCreate applies the announcement theme
 * without a title, and onCreateDialog paints the window with the blackblur color. onCreateView
 * loads getUrl() into the web view, styles the button and wires both the OK and close buttons to
 * dismiss. Unlike the notice base, neither button calls back into the activity.
 */
package apps.android.dita.dialog2;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sahsdffsdgjiuweg.ernge93.R;

public abstract class BaseUnsupportedDialog extends DialogFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Set in onCreate so the style is in place before onCreateDialog builds the dialog.
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_AnnouncementDialog);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The three abstract getters are read here on each view creation, so a recreated view
		// loads the page again.
		final View view = inflater.inflate(R.layout.pape_dialogfragment_nosupported, container, false);
		((WebView)view.findViewById(R.id.nosuppo_view_web)).loadUrl(getUrl());
		((ImageView)view.findViewById(R.id.nosuppo_btn_ok)).setBackgroundResource(getButtonBgResId());
		((TextView)view.findViewById(R.id.nosuppo_txt_ok)).setText(getButtonTextResId());
		setOkListener(view, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissAllowingStateLoss();
			}
		});
		setCloseListener(view, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissAllowingStateLoss();
			}
		});
		return view;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
	    final Dialog dialog = super.onCreateDialog(savedInstanceState);
	    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.blackblur)));
	    return dialog;
	}
	
	public abstract String getUrl();
	public abstract int getButtonBgResId();
	public abstract int getButtonTextResId();
	
	/**
	 * Both helpers look the button up by id inside adView, so the view passed must be this
	 * dialog's inflated layout.
	 */
	public static void setOkListener(View adView, View.OnClickListener listener) {
		final View ok_btn = adView.findViewById(R.id.nosuppo_btn_ok);
		ok_btn.setOnClickListener(listener);
	}
	public static void setCloseListener(View adView, View.OnClickListener listener) {
		final View close_btn = adView.findViewById(R.id.nosuppo_btn_close);
		close_btn.setOnClickListener(listener);
	}
}
