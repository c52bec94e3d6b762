/*
 * Builds a help screen of titled, framed sections holding collapsible title/description items,
 * requests its content through the help API, and logs visits to Flurry. onCreate registers a
 * response listener on analytics and then calls getHelpInfo. The handler accepts two messages: 0
 * starts a HelpLoadTask, and 1 appends a ready View to contentRoot. createSectionLayout and
 * addCollapsibleItem build those views. onDestroy nulls contentRoot so late messages are dropped,
 * and result 13 from LeaveActivity is passed back to this activity's caller.
 */
package apps.android.dita.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.flurry.android.FlurryAgent;
import com.norrebex.oauth.ApiConfig;
import com.norrebex.oauth.HelpApi;
import com.sahsdffsdgjiuweg.ernge93.R;
import apps.android.dita.model.ItemGroup;
import apps.android.dita.prefs.CheckVersionPrefs;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HelpMainActivity extends DitaCommonActivity {

	private final static String ALIAS = "YOUR_FLURRY_API_KEY";
	private HelpApi loader;
	private ApiConfig callback;
	LinearLayout contentRoot;
	List<ItemGroup> items;
	/**
	 * Created on the main thread along with the activity, so handleMessage runs there and may
	 * touch views; senders set msg.what and, for 1, put a View in msg.obj.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				new HelpLoadTask(HelpMainActivity.this).execute();
				break;
			case 1:
				// onDestroy nulls contentRoot, so a view message arriving after destruction is
				// dropped instead of throwing.
				if (contentRoot != null) {
					contentRoot.addView((View) msg.obj);
				}
			default:
				break;
			}
		}
	};

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice_page_base);
		promotionStore = new CheckVersionPrefs(getApplicationContext());
		// density must be set before addCollapsibleItem runs, because it scales its dp sizes by
		// it; at density 2.0, for example, 15 dp becomes 30 px.
		density = getResources().getDisplayMetrics().density;
		contentRoot = (LinearLayout) findViewById(R.id.notice_content_root);
		// The listener is registered on analytics before getHelpInfo is called, so the request
		// starts with its response handler already in place.
		callback = new HelpResponseListener(this);
		analytics.setListener(callback);
		loader = analytics.getHelpApi();
		loader.getHelpInfo();
	}

	@Override
	public void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, ALIAS);
		FlurryAgent.onPageView();
		FlurryAgent.setReportLocation(false);
		Map<String, String> params = new HashMap<String, String>();
		// Despite the key, the value is the default locale's three-letter country code, such as
		// JPN, not a language.
		params.put("Langage", Locale.getDefault().getISO3Country());
		FlurryAgent.logEvent("Help", params);
	}

	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	@Override
	public void onDestroy() {
		// Nulled first so the handler's append case stops adding views to a destroyed layout.
		contentRoot = null;

		if (items != null) {
			items.clear();
		}
		items = null;
		releaseView(findViewById(R.id.root));
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 108:
			// Result 13 from LeaveActivity is forwarded unchanged to whoever started this
			// activity, and then this screen closes, so the whole chain can unwind.
			if (resultCode == 13) {
				setResult(13);
				finish();
			}
			break;
		}
	}

	/**
	 * Returns a vertical, framed container whose first child is a title bar; callers add items to
	 * it with addCollapsibleItem. Its margins are raw pixels, not scaled by density.
	 */
	final LinearLayout createSectionLayout(String title) {
		LinearLayout parent = new LinearLayout(this);
		parent.setOrientation(LinearLayout.VERTICAL);
		parent.setBackgroundResource(R.drawable.frame);
		LayoutParams params1 = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		params1.setMargins(5, 1, 5, 1);
		parent.setLayoutParams(params1);
		TextView ex = new TextView(this);
		LayoutParams params2 = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		params2.setMargins(0, 0, 0, 0);
		ex.setGravity(Gravity.TOP | Gravity.LEFT);
		ex.setBackgroundResource(R.color.flat_frame_title_back);
		ex.setLayoutParams(params2);
		// The leading full-width space indents the title by one character.
		ex.setText("　" + title);
		ex.setTextColor(Color.BLACK);

		parent.addView(ex);
		return parent;
	}

	final void addCollapsibleItem(LinearLayout root, Spanned title, Spanned description,
			BufferType bf) {
		TextView ex = new TextView(this);
		// A TextView one pixel high serves as the divider above each item.
		ViewGroup.LayoutParams params3 = new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, (int) 1);
		ex.setLayoutParams(params3);
		ex.setBackgroundColor(getResources().getColor(R.color.flat_frame_bar));
		root.addView(ex);

		final LinearLayout collapsible = new LinearLayout(this);
		collapsible.setPadding(10, 10, 10, 10);
		collapsible.setBackgroundResource(R.color.white);
		collapsible.setOrientation(LinearLayout.VERTICAL);
		collapsible.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));		

		LinearLayout title_layout = new LinearLayout(this);
		title_layout.setOrientation(LinearLayout.HORIZONTAL);
		title_layout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		
		TextView aText = new TextView(this);
		// Zero width with weight 1 makes the title fill whatever width the arrows leave, which
		// pushes the arrows to the right edge.
		LayoutParams params1 = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
		params1.setMargins((int)(15*density), 0, 0, 0);
		aText.setLayoutParams(params1);
		aText.setText(title);
		aText.setTextColor(Color.BLACK);
		
		final ImageView downArrow = new ImageView(this);
		LayoutParams params_down = new LayoutParams((int)(15*density), (int)(20*density));
		params_down.setMargins((int)(5*density), (int)(5*density), (int)(5*density), 0);
		downArrow.setLayoutParams(params_down);
		downArrow.setBackgroundResource(R.drawable.down_arrow);
		
		final ImageView upArrow = new ImageView(this);
		LayoutParams params_up = new LayoutParams((int)(15*density), (int)(20*density));
		params_up.setMargins((int)(5*density), (int)(5*density), (int)(5*density), 0);
		upArrow.setLayoutParams(params_up);
		upArrow.setBackgroundResource(R.drawable.up_arrow);
		// Only one arrow shows at a time, down while collapsed and up while expanded; the content
		// below starts hidden to match.
		upArrow.setVisibility(View.GONE);
		
		final RelativeLayout content = new RelativeLayout(this);
		content.setBackgroundResource(R.drawable.frame);
		RelativeLayout.LayoutParams params3_c = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		params3_c.setMargins((int)(5*density), (int)(5*density), (int)(5*density), (int)(5*density));
		content.setLayoutParams(params3_c);
		//要素の整列方向を指定
		content.setGravity(Gravity.LEFT);
		content.setVisibility(View.GONE);

		TextView desc = new TextView(this);
		RelativeLayout.LayoutParams params2_c = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params2_c.addRule(RelativeLayout.CENTER_VERTICAL);
		params2_c.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params2_c.setMargins((int)(15*density), 0, (int)(15*density), 0);
		desc.setLayoutParams(params2_c);
		desc.setClickable(true);
		// A null BufferType falls back to the plain setText call.
		if (bf != null) {
			desc.setText(description, bf);
		} else {
			desc.setText(description);
		}
		desc.setTextColor(Color.BLACK);
		// LinkMovementMethod lets URLSpans in the description, such as InqueryActivitySpan or
		// LeaveActivitySpan, receive taps.
		desc.setMovementMethod(LinkMovementMethod.getInstance());

		// Tapping the item toggles the description and swaps the arrows
		collapsible.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// isShown is true only when content and all its ancestors are visible, which holds
				// here because the tapped item itself is on screen.
				if (content.isShown()) {
					content.setVisibility(View.GONE);
					upArrow.setVisibility(View.GONE);
					downArrow.setVisibility(View.VISIBLE);
				} else {
					content.setVisibility(View.VISIBLE);
					upArrow.setVisibility(View.VISIBLE);
					downArrow.setVisibility(View.GONE);
				}
			}
		});

		title_layout.addView(aText);
		title_layout.addView(downArrow);
		title_layout.addView(upArrow);
		collapsible.addView(title_layout);
		content.addView(desc);
		collapsible.addView(content);
		root.addView(collapsible);
	}

	public void backPage(View v) {
		finish();
	}

	@Override
	protected void handleMenuAction(int type) {
		// Type 1 only closes this screen. Type 3 returns to MainActivity, clearing activities
		// above it, and then closes this one. Other types do nothing.
		Intent intent = new Intent();
		if (type == 1) {
			finish();
		}

		if (type == 3) {
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setClass(getApplicationContext(), MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			startActivity(intent);
			finish();
		}

	}
}
