package apps.android.dita.activity;

import android.view.View;

/** a partner app's icon: its install promotion */
class MainActivityClosure25
  implements View.OnClickListener
{
  final MainActivity activity;
  final int imageResId;
  final int lineResId;
  final String buttonColor;
  final int messageStringId;
  final String buttonText;
  final String url;
  
  MainActivityClosure25(MainActivity paramMainActivity, int imageResId, int lineResId, String buttonColor, int messageStringId, String buttonText, String url)
  {
    this.activity = paramMainActivity;
    this.imageResId = imageResId;
    this.lineResId = lineResId;
    this.buttonColor = buttonColor;
    this.messageStringId = messageStringId;
    this.buttonText = buttonText;
    this.url = url;
  }
  
  @Override
  public void onClick(View paramView)
  {
    String message = this.messageStringId != 0 ? this.activity.getString(this.messageStringId) : "";
    this.activity.showCollectionDialog(this.imageResId, this.lineResId, this.buttonColor, message, this.buttonText, this.url, false);
  }
}
