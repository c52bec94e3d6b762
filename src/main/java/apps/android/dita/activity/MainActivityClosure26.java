package apps.android.dita.activity;

import jp.zalteren.android.event.Listener;

/**
 * listener of the icon-ad SDK (jp.zalteren.android.o.a): the SDK's event type and what the app did
 * with its events are not known, so it takes them as they come and does nothing with them.
 */
class MainActivityClosure26
  implements Listener<Object>
{
  final MainActivity activity;
  
  MainActivityClosure26(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }
  
  @Override
  public void onEvent(Object event)
  {
  }
}
