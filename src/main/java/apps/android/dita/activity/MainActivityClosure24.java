package apps.android.dita.activity;

import android.view.View;

import com.sahsdffsdgjiuweg.ernge93.R;

/** a server icon: marks it seen and follows its link */
class MainActivityClosure24
  implements View.OnClickListener
{
  final MainActivity activity;
  final String title;
  final String mainText;
  final String actionParam;
  
  MainActivityClosure24(MainActivity paramMainActivity, String title, String mainText, String actionParam)
  {
    this.activity = paramMainActivity;
    this.title = title;
    this.mainText = mainText;
    this.actionParam = actionParam;
  }
  
  @Override
  public void onClick(View paramView)
  {
    if (!"".equals(this.title)) {
      DitaCommonActivity.promotionStore.setFlag(this.title, true);
      View newMark = this.activity.findViewById(R.id.icon_image_deco_new);
      if (newMark != null) {
        newMark.setVisibility(View.GONE);
      }
    }
    this.activity.handleLinkAction(this.mainText, this.actionParam);
  }
}
