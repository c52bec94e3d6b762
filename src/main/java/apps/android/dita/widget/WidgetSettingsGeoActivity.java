/*
 * Lets the user set the widget's location, either by GPS or by typing an address and picking from
 * paged search results. Typed queries go to searchAddress ten results at a time. onSearchResults
 * adds them to the ResultAdapter, and the adapter's last-item callback loads the next page while
 * hasMore is set. Picking a result requests weather for its coordinates. Once a location is found,
 * it is saved to WidgetPreferences and the activity finishes. requestKey marks a search in flight,
 * and useGps decides whether a confirmation dialog appears before finishing.
 */
package apps.android.dita.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import apps.android.dita.widget.weather.GeoResult;
import apps.android.dita.widget.weather.LastItemListener;
import apps.android.dita.widget.weather.ResultAdapter;
import apps.android.dita.widget.weather.SearchListener;
import apps.android.dita.widget.weather.SearchResults;
import apps.android.dita.widget.weather.WeatherListener;
import apps.android.dita.widget.weather.WeatherLocator;

import com.sahsdffsdgjiuweg.ernge93.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class WidgetSettingsGeoActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, LastItemListener, WeatherListener, SearchListener {

	/**
	 * Zero-based page index; search() sends page + 1.
	 */
	protected int page = 0;
	/**
	 * Key of the search in flight, or null when there is none. search() starts a new request only
	 * while this is null.
	 */
	protected String requestKey = null;
	/**
	 * Set from the last results; onLastItemShown loads another page only while this is true.
	 */
	protected boolean hasMore = false;
	/**
	 * True when the location comes from a GPS lookup, which makes onLocationFound show the result
	 * dialog before finishing.
	 */
	protected boolean useGps = false;

	ResultAdapter adapter = null;

	private WeatherLocator weatherClient = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.widgely_settings_geo_activity);

		// Set up the web services client.
		this.weatherClient = new WeatherLocator(this, "YOUR_APP_ID");
		this.weatherClient.setResultListener(this);
		this.weatherClient.setSearchListener(this);

		findViewById(R.id.widgely_settings_button_gps).setOnClickListener(this);

		// Set the result view
		final LayoutInflater inflator = (LayoutInflater) getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View v = inflator.inflate(R.layout.ycommonwidget_settings_geo_adapter_footer, null);
		ListView lv = (ListView) findViewById(R.id.ycommonwidget_ListViewGeo);
		// The footer is added before setupListView sets the adapter, which older ListView versions
		// require. It is not selectable and holds the views that setFooterState drives.
		lv.addFooterView(v, null, false);
		setupListView();

		setFooterState(0);

		final EditText text = (EditText) findViewById(R.id.ycommonwidget_EditTextGeo);
		text.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View vv, int keyCode, KeyEvent event) {
				// Acts only on key release, for Enter or D-pad centre.
				if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
					SpannableStringBuilder sb = (SpannableStringBuilder) text.getText();
					String stringToSearch;
					try {
						// The encoded text is used only for the emptiness check; search() reads
						// the raw field again. An empty field encodes to an empty string, so
						// nothing happens.
						stringToSearch = URLEncoder.encode( sb.toString(), "utf-8" );
						if ( !stringToSearch.isEmpty() ) {
							// A new query throws away earlier results and restarts at the first
							// page.
							adapter.clear();
							resetPage();
							search();
							// Only Enter hides the keyboard and consumes the event; D-pad centre
							// falls through and returns false.
							if (keyCode == KeyEvent.KEYCODE_ENTER) {
								InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(vv.getWindowToken(), 0);
								return true;
							}
						}
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
				return false;
			}
		});
		text.requestFocus();
		text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
		    @Override
		    public void onFocusChange(View vv, boolean hasFocus) {
		        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		        if (hasFocus) {
		            imm.showSoftInput(vv, 0);
		        }
		        else {
					ResultReceiver rr =
						new ResultReceiver(null) {
							@Override
							protected void onReceiveResult(int resultCode, Bundle resultData) {
							}
						};
		    		if(!imm.hideSoftInputFromWindow(vv.getWindowToken(), 0, rr)) {
		    		}
		        }
		    }
		});
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		final EditText text = (EditText) findViewById(R.id.ycommonwidget_EditTextGeo);
		// Showing the keyboard is posted to the handler, so it runs in a later message after the
		// window focus change. Message.obtain with a Runnable makes the handler run that callback.
		if (hasFocus == true && text == getCurrentFocus()) {
			Runnable runnable = new Runnable() {
		        public void run() {
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(text, 0);
		        }
		    };
		    Message msg = Message.obtain(this.handler, runnable);
		    this.handler.sendMessage(msg);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		final EditText text = (EditText) findViewById(R.id.ycommonwidget_EditTextGeo);
		if(text.hasFocus()) {
		}

	    // On every resume until a location has been saved, a GPS lookup is started.
	    if(new WidgetPreferences(getApplicationContext()).getLocation() == null) {
	    	/*
	    	 * もし緯度・経度・住所が登録されていない場合は
	    	 * GPSを利用して登録する
	    	 */
	    	useGps = true;
	    	this.weatherClient.locate();
	    }
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		final EditText text = (EditText) findViewById(R.id.ycommonwidget_EditTextGeo);
		if(text.hasFocus()) {
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		List<GeoResult>lst = adapter.getItems();
		// Ignores positions beyond the loaded items, such as the footer row.
		if(lst.size() > position) {
			GeoResult result = lst.get(position);
			String info = result.name;
			if(result.longitude != null && result.latitude != null) {
				// Coordinates arrive as strings; a malformed one makes parseDouble throw
				// NumberFormatException.
				double latitude = Double.parseDouble(result.latitude);
				double longitude = Double.parseDouble(result.longitude);
				// Clearing useGps makes onLocationFound finish without showing the dialog.
				useGps = false;
				this.weatherClient.requestWeather("YOUR_APP_ID"
					, info
					, latitude
					, longitude
					, R.string.ycommonwidget_msg_requesting_weather
					);
			}
		}
	}

	@Override
	public void onClick(View v) {
	  int id = v.getId();
	  switch (id) {
		  case R.id.widgely_settings_button_gps:
	        useGps = true;
	        this.weatherClient.locate();
	        
	        break;
	  }
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(this.weatherClient != null) {
			this.weatherClient.cancel();
		}
		this.adapter = null;
	}

    /**
     * A no-argument Handler binds to the looper of the thread that creates the activity, which is
     * the main thread.
     */
    final private Handler handler = new Handler() {
    };

	/**
	 * ListView setup method.
	 */
	protected void setupListView() {
		ResultAdapter adapter = new ResultAdapter(this);
		this.adapter = adapter;
		adapter.setEndListener(this);
		
		ListView view = (ListView) findViewById(R.id.ycommonwidget_ListViewGeo);
		view.setScrollingCacheEnabled(false);
		view.setAdapter(adapter);
		view.setOnItemClickListener(this);
	}
	
	public void resetPage() {
		page = 0;
	}

	/**
	 * Calls the library web service client to conduct a search.
	 */
	public void search() {
		// Cancel if a previous search is already running.
		if (this.requestKey != null
				&& this.weatherClient.isRequestPending(this.requestKey)) {
			// A running search is cancelled here, but no new one is started. If requestKey is set
			// and no longer pending, neither branch runs. Only onSearchResults and onSearchFailed
			// reset requestKey.
			this.weatherClient.cancelRequest(this.requestKey);
		} else if (this.requestKey == null) {
			EditText text = (EditText) findViewById(R.id.ycommonwidget_EditTextGeo);
			if (text != null) {
				SpannableStringBuilder sb = (SpannableStringBuilder) text
						.getText();

				try {
					setFooterState(1);
					// Asks for page page + 1 with ten results. The returned key identifies the
					// request for isRequestPending and cancelRequest.
					this.requestKey = this.weatherClient.searchAddress(sb.toString()
							, page + 1
							, 10
							);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * LastItemListener interface callback method to allow pagination
	 */
	@Override
	public void onLastItemShown() {
		// page is advanced before search() reads it, so the next page is requested.
		if (this.hasMore) {
			page++;
			search();
		}
	}

	/**
	 * State 0 hides the footer; 1 shows downloading text with the progress bar; 2 shows the
	 * no-result text; 3 shows the error text. Any other value shows the footer, keeps its text and
	 * hides the bar. Each view is null-checked.
	 */
	protected void setFooterState(int state) {
		// フッタ
		View footer = findViewById(R.id.ycommonwidget_RelativeLayoutItemFooter);
		if (footer != null) {
			if (state == 0) {
				footer.setVisibility(View.GONE);
			} else {
				footer.setVisibility(View.VISIBLE);
			}
		}

		TextView tv = (TextView) findViewById(R.id.ycommonwidget_TextViewFooter);
		if (tv != null) {
			if (state == 1) {
				tv.setText(R.string.ycommonwidget_text_geo_downloading);
			} else if (state == 2) {
				tv.setText(R.string.ycommonwidget_text_geo_no_result);
			} else if (state == 3) {
				tv.setText(R.string.ycommonwidget_text_geo_download_error);
			}
		}

		ProgressBar pb = (ProgressBar) findViewById(R.id.ycommonwidget_ProgressBarMore);
		if (pb != null) {
			if (state == 1) {
				pb.setVisibility(View.VISIBLE);
			} else {
				pb.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * WeatherClient interface callback for location results
	 */
	@Override
	public void onLocationFound(String info, String latitude, String longitude) {
		// The location is saved before any dialog, whichever path found it.
		new WidgetPreferences(getApplicationContext()).saveLocation(info, latitude, longitude);
		if(useGps == true) {
			// For GPS lookups, the activity finishes only when a dialog button is clicked.
			this.weatherClient.showLocationResult(info,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if(!isFinishing()) {
							finish();
						}
					}
			});
		} else {
			if(!isFinishing()) {
				finish();
			}
		}
	}
	
	@Override
	public void onLocationFailed() {
	}

	/**
	 * WeatherClient interface callback for search results
	 */
	@Override
	public void onSearchResults(SearchResults results) {
		// Clearing the key lets the next search() start a request.
		this.requestKey = null;

		boolean moreResults = false;
		if (results != null) {
			int totalResults = results.totalCount;

			if (results != null && results.size() != 0) {
				// With ten results per page, more exist when page*10 + 10 is below the total. With
				// 25 in total, page 0 gives 10 < 25, true; page 2 gives 30 < 25, false.
				moreResults = ((this.page * 10) + 1 + 10 - 1) < totalResults;
				if (moreResults) {
					setFooterState(1);
				} else {
					setFooterState(0);
				}
				if (this.adapter != null) {
					this.adapter.addItems(results);
				}
			} else if (this.page == 0) {
				// An empty first page means no match; an empty later page only hides the footer.
				setFooterState(2);
			} else {
				setFooterState(0);
			}
		} else {
			// Null results show the error footer and leave hasMore false.
			setFooterState(3);
		}
		this.hasMore = moreResults;
		if (this.adapter != null) {
			this.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onSearchFailed() {
		// Resets the key and at once repeats the search for the current page.
		setFooterState(0);
		this.requestKey = null;
		search();
	}
}
