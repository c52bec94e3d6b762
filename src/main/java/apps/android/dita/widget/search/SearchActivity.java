/*
 * Runs the search screen. Every edit in the text box filters suggestions through the helper. The
 * search button and the IME search action build a results URL and open it. Under the Japan locale
 * only, a tab strip picks the kind of search. A search hides the keyboard, URL-encodes the trimmed
 * keyword, opens the URL, records a non-empty keyword as history and stores the search time, which
 * onCreate later reads to decide whether to reset the tab. Suggestion row views send clicks to
 * onClick and carry their word as the view tag.
 */
package apps.android.dita.widget.search;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import apps.android.dita.widget.ToastHelper;
import apps.android.dita.widget.WidgetBrowserActivity;

import com.sahsdffsdgjiuweg.ernge93.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Objects;
import com.norrebex.oauth.ApiBase;

public class SearchActivity extends FragmentActivity
  implements TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener
{
  /**
   * Assigned in each onCreate, so it refers to the most recently created search screen.
   */
  public static Activity currentActivity;
  private static final String TAG = SearchActivity.class.getSimpleName();
  /**
   * Java's remainder keeps the sign of hashCode, so this value lies between -254 and 254.
   */
  public static final int hashId = SearchActivity.class.hashCode() % 255;
  EditText searchInput;
  public SearchTab searchTab;
  protected SuggestHelper suggestHelper;
  private ImageView eraseButton;
  private ListView suggestList;
  private ImageView searchButton;
  /**
   * True only between onResume and onPause; read through isActivityResumed.
   */
  private boolean resumed = false;
  /**
   * Taken from the EXTRA_FROM_SEARCH_ID extra. Values 1 and 2 pick alternate toast texts, both on
   * create and on each opened URL; any other value uses the default text.
   */
  private int fromSource = 0;

  /**
   * Any message that reaches this handler ends the activity and returns the current box text as
   * the result.
   */
  private Handler finishHandler = new Handler()
  {
    public void handleMessage(Message msg)
    {
      String sear = SearchActivity.this.searchInput.getText().toString();
      SearchActivity.this.finishWithResult(sear);
    }
  };
  private String query = "";
  private boolean enabled = true;

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_widget_search);

    currentActivity = this;

    this.searchInput = ((EditText)findViewById(R.id.edt_search));
    this.eraseButton = ((ImageView)findViewById(R.id.btn_erase));
    this.suggestList = ((ListView)findViewById(R.id.lst_suggest));

    getIntent();
    this.searchInput.setText("");

    // Set by hand because the text listener is attached only below, so the setText above fired no
    // onTextChanged.
    this.eraseButton.setVisibility(View.INVISIBLE);
    this.searchButton = (ImageView)findViewById(R.id.btn_search);
    this.searchButton.setOnClickListener(this);
    ((View)this.searchInput).setOnClickListener(this);
    this.searchInput.addTextChangedListener(this);
    this.searchInput.setOnEditorActionListener(this);
    this.eraseButton.setOnClickListener(this);

    this.searchTab = ((SearchTab)findViewById(R.id.search_tab));

    // Locale.equals also compares the country, so ja_JP shows the tabs but a plain ja locale does
    // not.
    if (Locale.JAPAN.equals(Locale.getDefault())) {
      searchTab.setVisibility(View.VISIBLE);
      searchTab.setOnCheckedChangeListener(new TabCheckListener(Objects.requireNonNull(searchTab)));
      // The activity's own preferences hold the time that search() wrote, or 0 if it never ran, so
      // a first launch always resets to web. For example, a search four hours ago gives 14,400,000
      // ms, which is above 10,800,000, so the web tab is restored and saved.
      SharedPreferences pref = getPreferences(0);
      // Fall back to the web tab when the last search is more than three hours old
      if (10800000L < System.currentTimeMillis() - pref.getLong("preference_key_search_time", 0L)) {
        searchTab.setHost(R.id.search_tab_web);
        searchTab.saveSelectedTab();
      }
    } else {
      searchTab.setVisibility(View.GONE);
    }

    // The helper must exist before onStart, which calls refresh on it.
    this.suggestHelper = new SuggestHelper(this);
    this.suggestHelper.init();

    this.fromSource = getIntent().getIntExtra("EXTRA_FROM_SEARCH_ID", 0);

    // Any exception from showing the toast is caught and ignored, so onCreate always goes on.
    try
    {
      int resId = R.string.bir_search_create;
      if (this.fromSource == 1)
        resId = R.string.bir_search_create_slider;
      else if (this.fromSource == 2) {
        resId = R.string.bir_search_create_browser;
      }
      ToastHelper.show(getApplicationContext(), getString(resId));
    } catch (Exception e) {
    }
  }

  protected void onResume() {
    super.onResume();
    this.resumed = true;
  }

  protected void onPause()
  {
    super.onPause();
    this.resumed = false;
  }

  boolean isActivityResumed() {
    return this.resumed;
  }

  /**
   * keyword must not be null, since trim is called on it; onClick passes a row view's tag here.
   */
  public void search(String keyword)
  {
    hideKeyboard(this.searchInput);

    keyword = keyword.trim();

    // Every Java platform must support UTF-8, so this catch is not expected to run; if it did, the
    // URL would carry an empty query. URLEncoder turns spaces into plus signs, so "red car"
    // becomes "red+car".
    String encoded = "";
    try {
      encoded = URLEncoder.encode(keyword, "UTF-8");
    }
    catch (UnsupportedEncodingException e) {
    }
    // The Japan locale uses the server's /search path with the fr, ei and p parameters and
    // remembers the current tab as the user's choice. Other locales append the encoded keyword to
    // a path taken from string resources.
    if (Locale.JAPAN.equals(Locale.getDefault())) {
      String source = getSearchSource();
      openUrl(ApiBase.getServerAddress(getApplicationContext()) + "/search?fr=" + source + "&ei=UTF-8&p=" + encoded);
      this.searchTab.saveSelectedTab();
    } else {
      openUrl(ApiBase.getServerAddress(getApplicationContext()) + getResources().getString(R.string.url_searchpage_web) + encoded);
    }

    // Keywords that are empty after trimming still open a search, but they are not written to
    // history.
    if (!TextUtils.isEmpty(keyword)) {
      this.suggestHelper.addHistory(keyword);
    }
    // commit writes at once, so the next onCreate sees this time when it compares against the
    // clock.
    SharedPreferences pref = getPreferences(0);
    pref.edit().putLong("preference_key_search_time", System.currentTimeMillis()).commit();
  }

  /**
   * The toast is shown before the intent is built, and any failure in showing it is ignored.
   */
  protected void openUrl(String url) {
    try {
      int resId = R.string.bir_search_use;
      if (this.fromSource == 1)
        resId = R.string.bir_search_use_slider;
      else if (this.fromSource == 2) {
        resId = R.string.bir_search_use_browser;
      }
      ToastHelper.show(getApplicationContext(), getString(resId));
    } catch (Exception e) {
    }
    Intent intent;

    // The in-app browser receives the URL only through the intent_search_url extra. The VIEW
    // intent carries it both as data and as that extra.
    if (Locale.JAPAN.equals(Locale.getDefault()))
    {
      intent = new Intent(this, WidgetBrowserActivity.class);
    } else {
      intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
    }
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    intent.putExtra("intent_search_url", url);
    // A failure to start, for example when no app handles the URL, is caught and ignored, so the
    // user sees nothing.
    try {
      startActivity(intent);
    } catch (Exception e) {
    }
  }

  /**
   * Supplies the fr parameter of Japan-locale search URLs; it is protected so a subclass can
   * return its own value.
   */
  protected String getSearchSource() {
    return "YOUR_PARTNER_CODE";
  }

  public void onWindowFocusChanged(boolean hasFocus)
  {
    super.onWindowFocusChanged(hasFocus);
    // Acts only when the window gains focus while the text box holds focus.
    if ((hasFocus) && (this.searchInput == getCurrentFocus())) {
      // The keyboard request is queued as a handler message, so it runs after this focus callback
      // returns.
      new Handler() {
        public void dispatchMessage(Message msg) {
          InputMethodManager inputMgr = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);

          inputMgr.showSoftInput(SearchActivity.this.searchInput, 0);
          super.dispatchMessage(msg);
        }
      }.sendEmptyMessage(0);

      if (Locale.JAPAN.equals(Locale.getDefault())) {
        // Maps the saved host back to its tab id, falling back to web if the host is unknown, and
        // makes that tab current.
        this.searchTab.setHost(this.searchTab.getTabForHost(this.searchTab.getSearchTab()));
        // SearchTab overrides getId to return the selected tab id, so this checks that tab and not
        // the group's view id.
        this.searchTab.check(this.searchTab.getId());
        this.searchTab.scrollToChecked();
      }
    }
  }

  /**
   * Only the extra row just past the last cursor row reacts. For example, with 5 history rows,
   * position 5 clears stored history, and the empty filter then reloads the now-empty list.
   */
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    SuggestAdapter adapter = (SuggestAdapter)this.suggestList.getAdapter();
    Cursor cursor = adapter.getCursor();
    if ((cursor != null) && (cursor.getCount() == position)) {
      SearchHistoryManager.clearHistory(this);
      adapter.getFilter().filter("");
    }
  }

  /**
   * Row views share this listener and carry their word as the tag. The icon, title and time views
   * start a search on that word, while the add frame copies it into the box, which refilters
   * suggestions.
   */
  public void onClick(View v)
  {
    switch (v.getId()) {
      case R.id.btn_search:
        String s = this.searchInput.getText().toString();
        // The search button does nothing while the box is empty.
        if (s.length() > 0) {
          search(s);
        }
        return;

      case R.id.btn_erase:
        // Emptying the box fires onTextChanged, which hides this button and refilters with empty
        // text.
        this.searchInput.setText(null);
        return;

      case R.id.img_icon:
      case R.id.txt_title:
      case R.id.txt_time:
        search((String)v.getTag());
        return;

      case R.id.frame_add:
        this.searchInput.setText((String)v.getTag());
        return;
    }
    // Only view ids with no case above reach this check.
    if (v.getId()==R.id.frame_back) {
      finishSafely();
    }
  }

  /**
   * finish is skipped when the activity is already finishing, so repeated back taps call it only
   * once.
   */
  private void finishSafely()
  {
    if (!isFinishing())
    {
      finish();
    }
  }

  /**
   * Forces the toggle on and sets the same text again, which fires onTextChanged and reruns the
   * suggestion filter for the current query.
   */
  public void onToggleClick(View v) {
    ((ToggleButton)v).setChecked(true);

    String s = this.searchInput.getText().toString();
    this.searchInput.setText(s);
  }

  protected String getQuery()
  {
    // The cast assumes the box's Editable is a SpannableStringBuilder; any other type would throw
    // ClassCastException.
    return ((SpannableStringBuilder)this.searchInput.getText()).toString();
  }

  public boolean onKeyUp(int keyCode, KeyEvent event)
  {
    boolean res = true;
    switch (keyCode) {
      // Releasing key code 66 ends the activity with the box text as the result. Other keys get
      // the default handling and its return value.
      case 66:
        finishWithResult(this.searchInput.getText().toString());
        break;
      default:
        res = super.onKeyUp(keyCode, event);
    }

    return res;
  }

  final void finishWithResult(String str)
  {
    Intent in = new Intent();
    // The result extra key is spelled EXTRA_SERCH, and callers must read it under that exact name.
    in.putExtra("EXTRA_SERCH", str);
    in.putExtra("EXTRA_DONE", 1);
    setResult(-1, in);
    finish();
  }

  public void afterTextChanged(Editable s)
  {
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  /**
   * Runs on every edit, including the setText calls in onClick and onToggleClick. The erase button
   * shows only while the text is non-empty.
   */
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
    if (s.length() == 0)
      this.eraseButton.setVisibility(View.INVISIBLE);
    else {
      this.eraseButton.setVisibility(View.VISIBLE);
    }
    String query = s.toString();
    // If the helper is missing, it is rebuilt here without the init call that onCreate makes.
    if (this.suggestHelper == null) {
      this.suggestHelper = new SuggestHelper(this);
    }

    this.suggestHelper.filter(query);
  }

  public boolean hideKeyboard(View v) {
    InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
    // Returns false when no input method service is available; otherwise it returns whether the
    // keyboard was hidden.
    if (imm != null) {
      return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
    return false;
  }

  protected void onStart()
  {
    super.onStart();

    // Refreshes suggestions each time the screen becomes visible; this depends on onCreate having
    // created the helper.
    this.suggestHelper.refresh();
  }

  protected void onStop()
  {
    super.onStop();
  }

  public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
  {
    // Action id 3 runs the same non-empty search as the button.
    if (actionId == 3) {
      String s = this.searchInput.getText().toString();
      if (s.length() > 0) {
        search(s);
      }
    }

    // Returning true for every action marks each one as handled.
    return true;
  }
}
