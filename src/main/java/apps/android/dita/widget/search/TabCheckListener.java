package apps.android.dita.widget.search;

import android.widget.RadioGroup;

/**
 * Sets the search host of the tab checked.
 */
class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
  private final SearchTab tab;

  TabCheckListener(SearchTab tab)
  {
    this.tab = tab;
  }

  public void onCheckedChanged(RadioGroup group, int checkedId)
  {
    this.tab.setHost(checkedId);
  }
}
