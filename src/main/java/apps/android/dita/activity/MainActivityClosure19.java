package apps.android.dita.activity;

import com.norrebex.oauth.ApiConfig;

/** asks for the login bonus once the client is ready */
class MainActivityClosure19
  implements ApiConfig
{
  final MainActivity activity;
  
  MainActivityClosure19(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }
  
  @Override
  public void onComplete(boolean result, String method, Object data)
  {
    if (result && this.activity.loginBonusApi != null) {
      this.activity.loginBonusApi.request();
    }
  }
}
