/*
 * A radio group of search tabs; each tab id is paired by array index with a search host name. The
 * selected host is kept in the default shared preferences under SELECTED_SEARCH_TAB. The attribute
 * constructor restores it and checks the matching tab. setHost changes only the fields, and
 * saveSelectedTab must follow to persist the choice. Lookups in either direction fall back to the
 * first entry, the web tab.
 */
package apps.android.dita.widget.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.sahsdffsdgjiuweg.ernge93.R;

public class SearchTab extends RadioGroup
{
  String host;
  int tabId;
  /**
   * Must keep the same length and order as tabHosts, because lookups pair the two arrays by index.
   */
  private final int[] tabIds = { R.id.search_tab_web, R.id.search_tab_app, R.id.search_tab_realtime, R.id.search_tab_image, R.id.search_tab_video, R.id.search_tab_dic, R.id.search_tab_chiebukuro, R.id.search_tab_news, R.id.search_tab_recipe };

  private final String[] tabHosts = { "search.weltalin.co.jp", "app.search.weltalin.co.jp", "realtime.search.weltalin.co.jp", "image.search.weltalin.co.jp", "video.search.weltalin.co.jp", "dic.search.weltalin.co.jp", "chiebukuro.search.weltalin.co.jp", "news.search.weltalin.co.jp", "recipe.search.weltalin.co.jp" };
  private SharedPreferences prefs;

  public SearchTab(Context context)
  {
    // This constructor leaves host unset, so getHost returns null until setHost runs.
    super(context);

    this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
  }

  public SearchTab(Context context, AttributeSet attrs) {
    super(context, attrs);

    this.prefs = PreferenceManager.getDefaultSharedPreferences(context);

    this.host = getSearchTab();
    this.tabId = getTabForHost(this.host);

    check(this.tabId);
  }

  public String getHost() {
    return this.host;
  }

  /**
   * Overrides View.getId, so every caller of getId on this group gets the selected tab id instead
   * of the view id.
   */
  public int getId() {
    return this.tabId;
  }

  /**
   * The radio selection and the stored preference stay unchanged until check and saveSelectedTab
   * run.
   */
  public void setHost(int id) {
    this.host = getHostForTab(id);
    this.tabId = id;
  }

  public void saveSelectedTab() {
    SharedPreferences.Editor editor = this.prefs.edit();
    editor.putString("SELECTED_SEARCH_TAB", this.host);
    editor.commit();
  }

  public String getSearchTab() {
    return this.prefs.getString("SELECTED_SEARCH_TAB", this.tabHosts[0]);
  }

  private String getHostForTab(int tab) {
    for (int i = 0; i < this.tabIds.length; ++i) {
      if (this.tabIds[i] == tab) {
        return this.tabHosts[i];
      }

    }

    return this.tabHosts[0];
  }

  public int getTabForHost(String type)
  {
    for (int i = 0; i < this.tabHosts.length; ++i) {
      if (this.tabHosts[i].equals(type)) {
        return this.tabIds[i];
      }

    }

    return this.tabIds[0];
  }

  /**
   * Needs a checked button and a HorizontalScrollView parent; otherwise the button is null or the
   * cast throws.
   */
  public void scrollToChecked()
  {
    RadioButton currentTab = (RadioButton)findViewById(getCheckedRadioButtonId());

    int tabLeft = currentTab.getLeft();
    int tabWidth = currentTab.getWidth();

    // For example, a 200-px tab at left 900 on a 720-px screen gives 900 + 100 - 360 = 640 as the
    // scroll position.
    Display display = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    int screenWidth = display.getWidth();

    // Center the checked tab on screen
    int destX = tabLeft + tabWidth / 2 - screenWidth / 2;

    ((HorizontalScrollView)getParent()).scrollTo(destX, 0);
  }
}
