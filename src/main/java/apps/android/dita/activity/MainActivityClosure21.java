package apps.android.dita.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import apps.android.common.util.LocalFileUtil;
import apps.android.dita.preload.PreloadListener;

import com.sahsdffsdgjiuweg.ernge93.R;

/** the server's feature icon, once downloaded, takes the homee icon's place */
class MainActivityClosure21
  implements PreloadListener
{
  final MainActivity activity;
  final String fileName;
  final String mainText;
  final String actionParam;
  
  MainActivityClosure21(MainActivity paramMainActivity, String fileName, String mainText, String actionParam)
  {
    this.activity = paramMainActivity;
    this.fileName = fileName;
    this.mainText = mainText;
    this.actionParam = actionParam;
  }
  
  @Override
  public void onLoaded()
  {
    ImageView icon = (ImageView) this.activity.findViewById(R.id.icon_btn_homee);
    Bitmap bitmap = LocalFileUtil.loadInternalBitmap(this.activity.getApplicationContext(), this.fileName);
    if (icon != null && bitmap != null) {
      icon.setImageBitmap(bitmap);
      icon.setOnClickListener(new MainActivityClosure24(this.activity, this.fileName, this.mainText, this.actionParam));
    }
  }
  
  @Override
  public void onFailed()
  {
  }
}
