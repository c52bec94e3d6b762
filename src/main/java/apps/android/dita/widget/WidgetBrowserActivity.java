/*
 * Shows the URL from the intent_search_url extra in a WebView with a header, progress bar, footer
 * and a share dialog. WidgetBrowserActivity$1 and $2 feed progress, page start and page finish
 * into the package-visible fields. layoutViews positions the views from the sizes measured there.
 * Header buttons and both dialog buttons all go to onClick, and the Back key steps through dialog,
 * loading, history and exit.
 */
package apps.android.dita.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import apps.android.dita.widget.search.SearchActivity;

import com.sahsdffsdgjiuweg.ernge93.R;

public class WidgetBrowserActivity extends Activity implements View.OnClickListener {
	
	private WebView webView;
	RelativeLayout headerLayout;
	ProgressBar progressBar;
	EditText searchBox;

	/**
	 * Pixel sizes stay 0 until WidgetBrowserActivity$2 reads them from the laid-out views at a
	 * page start; layoutViews positions the views from them.
	 */
	int viewWidth = 0;
	int viewHeight = 0;
	int headerHeight = 0;
	int footerHeight = 0;
	private int progressHeight = 0;
	int scrollOffset = 0;
	
	private Dialog shareDialog;

	private ScrollTouchListener touchListener = new ScrollTouchListener(this);

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_widget_browser);
	    
	    
		Intent intent = getIntent();
	    
	    if(!intent.hasExtra("intent_search_url")) {
	    	finish();
	    }

	    
	    String url = intent.getStringExtra("intent_search_url");

		searchBox = (EditText) findViewById(R.id.search_browser_box_text);
		searchBox.setText(intent.getStringExtra("intent_search_url"));
		
		headerLayout = (RelativeLayout) findViewById(R.id.search_browser_header_layout);
		progressBar = (ProgressBar)findViewById(R.id.search_browser_progress_bar);
		
		// Pixel height of the progress strip, read from a dimension resource and used as its
		// height in layoutViews.
		progressHeight = getResources().getDimensionPixelSize(R.dimen.webview_progress_height);
		findViewById(R.id.search_browser_header_cover).setOnClickListener(this);
		findViewById(R.id.search_browser_back).setOnClickListener(this);
		findViewById(R.id.search_browser_forward).setOnClickListener(this);
		findViewById(R.id.search_browser_reload).setOnClickListener(this);
		findViewById(R.id.search_browser_share).setOnClickListener(this);
		
		webView = (WebView) findViewById(R.id.search_browser_webview);
		webView.setOnTouchListener(touchListener);

		// Zero asks for the default scale, which together with the overview and wide-viewport
		// settings below shows pages zoomed out to the view width.
		webView.setInitialScale(0);

		webView.setWebChromeClient(new WidgetBrowserActivity$1(this));
		
		webView.setWebViewClient(new WidgetBrowserActivity$2(this));
		
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setPluginState(PluginState.ON);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		
		// Pinch zoom stays on while the on-screen zoom buttons are hidden; both calls need API 11.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// honeycomb
			webSettings.setBuiltInZoomControls(true);
			webSettings.setDisplayZoomControls(false);
		} 
		
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB &&
				Build.VERSION.SDK_INT <= 16) {
			webView.removeJavascriptInterface("searchBoxJavaBridge_");
		}
		
		webSettings.setDomStorageEnabled(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setAppCachePath(Environment.getDownloadCacheDirectory().getPath());

		webView.loadUrl(url);	
		
		// The dialog is built once here and later only shown or dismissed; its two buttons use
		// this activity as listener, so their taps land in onClick.
		shareDialog = new Dialog(this,  R.style.Theme_Dialog_Translucent);
		shareDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		LayoutInflater inflater = getLayoutInflater();
		LinearLayout subView = (LinearLayout) inflater.inflate(R.layout.dialog_browser_share, null);
		
		subView.findViewById(R.id.dialog_browser_share).setOnClickListener(this);
		subView.findViewById(R.id.dialog_browser_open_browser).setOnClickListener(this);

		shareDialog.setContentView(subView);
	}

	@Override
    protected void onResume() {
		super.onResume();
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	// Leaving the foreground closes this screen, so returning to the app never resumes an old
    	// browser page.
    	finish();
    }
    
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Teardown runs only while the WebView is still attached to a ViewGroup. Loading is
		// stopped and both clients are cleared before the view is detached and destroyed, so no
		// callback reaches the closing activity.
		if ( webView != null) {
			ViewParent parent = webView.getParent();
			if (parent != null && parent instanceof ViewGroup) {
				webView.stopLoading();
				webView.setWebViewClient(null);
				webView.setWebChromeClient(null);
				((ViewGroup) parent).removeView(webView);
		        webView.destroy();
		    }
		}
	}
	
	/**
	 * Back is handled in priority order. An open share dialog is dismissed first, or else a
	 * running load is stopped. Otherwise history goes back one page. Only at the start of history
	 * is SearchActivity.currentActivity finished and the default handling run. Other keys go
	 * straight to the default handling.
	 */
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result = true;
		
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:

			if(shareDialog.isShowing()) {
				shareDialog.dismiss();
				return true;
			}

			if(progressBar.getVisibility() == View.VISIBLE) {
				webView.stopLoading();
				progressBar.setVisibility(View.INVISIBLE);
			} else if(webView.canGoBack()){
				webView.goBack();
			} else {
				if(SearchActivity.currentActivity != null){
					SearchActivity.currentActivity.finish();
				}
				result = super.onKeyDown(keyCode, event);
			}
			return result;
		default:
			result = super.onKeyDown(keyCode, event);
		}
		return result;		
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		// Tapping the header cover opens SearchActivity with FLAG_ACTIVITY_CLEAR_TASK and
		// EXTRA_FROM_SEARCH_ID set to 2.
		if (id == R.id.search_browser_header_cover) {
			Intent intent = new Intent(WidgetBrowserActivity.this, SearchActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.putExtra("EXTRA_FROM_SEARCH_ID", 2);
			startActivity(intent);
		} else if (id == R.id.search_browser_back) {
			// Follows the same order as the Back key, but this button never leaves the activity at
			// the start of history.
			if (progressBar.getVisibility() == View.VISIBLE) {
				webView.stopLoading();
				progressBar.setVisibility(View.INVISIBLE);
			} else if (webView.canGoBack()) {
				webView.goBack();
			}
		} else if (id == R.id.search_browser_forward) {
			if (webView.canGoForward()) {
				webView.goForward();
			}
		} else if (id == R.id.search_browser_reload) {
			webView.reload();
		} else if (id == R.id.search_browser_share) {
			shareDialog.show();
		} else if(id == R.id.dialog_browser_share){
			shareDialog.dismiss();

			String url = webView.getUrl();
			// Nothing is shared when the WebView has no URL. A non-empty title adds a first line,
			// so title T and URL U send T, a newline, then U; an empty title sends only U.
			if(!TextUtils.isEmpty(url)) {
				String title = webView.getTitle();
				String text = "";
				if(!TextUtils.isEmpty(title)) {
					text = title + "\n";
				}

				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT, text + url);
				startActivity(Intent.createChooser(intent, getString(R.string.dialog_share_browser_title_share)));
			}

		} else if(id == R.id.dialog_browser_open_browser){
			shareDialog.dismiss();

			String url = webView.getUrl();
			// The current page is offered, through a chooser, to any app that views its URI.
			if(!TextUtils.isEmpty(url)) {
				Uri uri = Uri.parse(url);
				
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(Intent.createChooser(intent, getString(R.string.dialog_share_browser_title_open_browser)));
			} 

		}
		
	}

	/**
	 * Places the three views by hand from the cached sizes. For example, offset 0, header 100,
	 * progress 6, view height 1000 and footer 120 give header 0–100, progress 100–106 lying over
	 * the WebView's top, and WebView 100–980. Any offset shifts all three by that amount.
	 */
	final void layoutViews(int offset) {
		headerLayout.layout(0, offset,
				viewWidth, offset + headerHeight);
		progressBar.layout(0, offset + headerHeight,
				viewWidth, offset + headerHeight + progressHeight);
		webView.layout(0, offset + headerHeight,
				viewWidth, offset + headerHeight + viewHeight - footerHeight);
		scrollOffset = offset;
	}

}
