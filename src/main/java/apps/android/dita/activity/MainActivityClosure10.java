package apps.android.dita.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import apps.android.dita.json2.TopCoverJsonUtil;
import apps.android.dita.model.IntPair;
import apps.android.dita.preload.PreloadListener;
import apps.android.dita.preload.PreloadManager;

import com.sahsdffsdgjiuweg.ernge93.R;

/** the top screen's message handler (messageHandler) */
class MainActivityClosure10
  extends Handler
{
  final MainActivity activity;
  
  MainActivityClosure10(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }
  
  @Override
  public void handleMessage(Message msg)
  {
    if (this.activity.isFinishing()) {
      return;
    }
    switch (msg.what)
    {
    case 1001: // exit confirmation
      MainActivity.createErrorFragment(this.activity, 1001).show(this.activity.getSupportFragmentManager(), "finishDialog");
      break;
    case 2: // a newer version is out
    case 3: // this version is below the lowest the server supports
      AlertDialog.Builder builder = new AlertDialog.Builder(this.activity)
          .setPositiveButton(R.string.dialog_go_market, new MainActivityClosure12(this.activity));
      if (msg.what == 2) {
        builder.setMessage(R.string.new_version_message).setNegativeButton(R.string.dialog_later, null);
      } else {
        builder.setMessage(R.string.lower_version_message).setCancelable(false);
      }
      builder.show();
      break;
    case 4: // the server's pull notification
      new AlertDialog.Builder(this.activity).setMessage(this.activity.pendingMessage).setPositiveButton(R.string.dialog_ok, null).show();
      break;
    case 5: // new top covers are downloaded: show them
      if (this.activity.findViewById(R.id.top_bg) != null) {
        this.activity.showTopImages();
      }
      break;
    case 6: // notice count and candy balance in the footer
      setText(R.id.candy_count, msg.getData().getString("candy_count"));
      int newsCount = msg.getData().getInt("news_count");
      setText(R.id.news_count, String.valueOf(newsCount));
      View newsView = this.activity.findViewById(R.id.news_count);
      if (newsView != null) {
        newsView.setVisibility(newsCount > 0 ? View.VISIBLE : View.GONE);
      }
      break;
    case 7: // login bonus: first = added candy, second = balance
      IntPair pair = (IntPair) msg.obj;
      if (pair != null) {
        setText(R.id.candy_bonus, "+" + pair.getFirst());
        setText(R.id.candy_count, String.valueOf(pair.getSecond()));
        this.activity.animateCandyIn();
      }
      break;
    case 8: // new top covers: download them, then keep their version
      final Bundle covers = (Bundle) msg.obj;
      PreloadManager.preloadUrls(this.activity.getApplicationContext(),
          PreloadManager.buildBackgroundUrls(TopCoverJsonUtil.parseTopCovers(covers.getString("response"))),
          new PreloadListener() {
            @Override
            public void onLoaded() {
              DitaCommonActivity.promotionStore.setTopCoverVersion(covers.getInt("version"));
              MainActivityClosure10.this.activity.sendRefreshMessage();
            }

            @Override
            public void onFailed() {
            }
          });
      break;
    case 9: // start-up check done
      this.activity.loadNativeAd();
      int pushId = MainActivity.appNotice.getId();
      if (MainActivity.appNotice.isCheck() && (pushId == 10 || pushId == 20 || pushId == 50)) {
        MainActivity.appNotice.setCheck(false);
        MainActivity.buildPromoDialog(this.activity, pushId).show();
      }
      break;
    }
  }

  private void setText(int id, String text)
  {
    TextView view = (TextView) this.activity.findViewById(id);
    if (view != null) {
      view.setText(text);
    }
  }
}
