package apps.android.dita.activity;

import android.view.View;
import android.view.animation.Animation;

import com.sahsdffsdgjiuweg.ernge93.R;

/** hides the login-bonus candy when its animation ends */
class MainActivityClosure29
  implements Animation.AnimationListener
{
  final MainActivity activity;
  
  MainActivityClosure29(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }
  
  @Override
  public void onAnimationStart(Animation animation)
  {
  }
  
  @Override
  public void onAnimationRepeat(Animation animation)
  {
  }
  
  @Override
  public void onAnimationEnd(Animation animation)
  {
    View candyLayout = this.activity.findViewById(R.id.candy_layout);
    if (candyLayout != null) {
      candyLayout.setVisibility(View.GONE);
    }
  }
}
