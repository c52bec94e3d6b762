/*
 * Unsupported-device dialog that picks a bundled HTML page by the app's language and uses a fixed
 * close-button image and label.
 */
package apps.android.dita.dialog2;

import android.os.Bundle;

import com.norrebex.oauth.ApiUtils;
import com.sahsdffsdgjiuweg.ernge93.R;

public class UnsupportedDialog extends BaseUnsupportedDialog {

	public static UnsupportedDialog newInstance() {
		final UnsupportedDialog frag = new UnsupportedDialog();
		final Bundle args = new Bundle();
		frag.setArguments(args);
		return frag;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public String getUrl() {
		// Needs an attached activity, since the language lookup uses its application context.
		final String lang = ApiUtils.getLanguage(getActivity().getApplicationContext());
		String url = "";
		// Japanese gets no page; unknown languages fall back to English
		if (!"ja".equals(lang)) {
            if (!"en".equals(lang) && !"ko".equals(lang) && !"zs".equals(lang) && !"zt".equals(lang)) {
				url = "file:///android_asset/no_supported_en.html";
			} else {
				url = "file:///android_asset/no_supported_" + lang + ".html";
			}
		}
		return url;
	}
	
	@Override
	public int getButtonBgResId() {
		// Fixed resources fill in the button choices the base class asks for.
		return R.drawable.nosuppo_img_btn;
	}
	
	@Override
	public int getButtonTextResId() {
		return R.string.close_dialog;
	}
}
