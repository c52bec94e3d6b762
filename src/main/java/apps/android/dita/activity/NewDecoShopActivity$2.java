/*
 * Handler that turns numeric message codes from the shop's downloaders, reward checks, purchase
 * steps and page callbacks into UI changes on the owning activity. Each case reads or changes
 * state shared with the activity, such as update flags, the download step counter, balances,
 * dialogs and views, so these changes run on this handler's thread. Most codes either show a
 * numbered dialog, hide the download dialog, toggle a view, or start the next purchase or download
 * step. A window-token or null-pointer failure inside any case is logged and swallowed, so a
 * failing case only produces a log entry.
 */
package apps.android.dita.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.sahsdffsdgjiuweg.ernge93.R;

import apps.android.common.util.DecoPaletteXmlUtil;
import apps.android.common.util.ThrowableUtil;
import apps.android.dita.json.DitaJsonUtil;
import apps.android.dita.prefs.WebShopPrefs;
import com.norrebex.oauth.ApiUtils;

class NewDecoShopActivity$2 extends Handler
{
	NewDecoShopActivity$2(NewDecoShopActivity newdecoshopactivity)
    {
        super();
        activity = newdecoshopactivity;
    }

	@Override
	public void handleMessage(Message msg)
    {
        msg.getData();
        try
        {
            switch(msg.what)
            {
            case 1:
                // The retry logic runs only in reward manager state 3. The balance text refresh
                // further down runs whatever the state is.
                if(NewDecoShopActivity.rewardManager.getState() == 3)
                {
                    if(activity.isDownloading)
                        if(activity.rewardAmount.equals(activity.pointAmount))
                        {
                            // While a download is in progress and the reward amount still equals
                            // the point balance, the check is retried after 5 seconds.
                            // downloadStep counts attempts: starting from 1, there is one retry
                            // (step becomes 2), and the next message closes the wait dialog and
                            // resets the step to 1.
                            if(activity.downloadStep < 2)
                            {
                                activity.uiHandler2.postDelayed(activity.rewardCheckRunnable, 5000L);
                                NewDecoShopActivity newdecoshopactivity = activity;
                                newdecoshopactivity.downloadStep++;
                            } else
                            if(activity.checkRewardDialog != null && activity.checkRewardDialog.isShowing())
                            {
                                activity.downloadStep = 1;
                                activity.isDownloading = false;
                                activity.checkRewardDialog.hide();
                            }
                        } else
                        {
                            // When the reward amount no longer equals the point balance, the wait
                            // ends immediately and the step counter goes back to 1.
                            activity.isDownloading = false;
                            activity.downloadStep = 1;
                            activity.checkRewardDialog.hide();
                        }
                }
                // Balances are written only into views that are currently visible. coin_layout is
                // checked only when candy_layout exists.
                if(activity.findViewById(R.id.candy_layout) != null)
                {
                    if(activity.findViewById(R.id.candy_layout).getVisibility() == View.VISIBLE)
                        ((TextView)activity.findViewById(R.id.candy_balance)).setText(activity.candyAmount);
                    if(activity.findViewById(R.id.coin_layout) != null && activity.findViewById(R.id.coin_layout).getVisibility() == View.VISIBLE)
                        ((TextView)activity.findViewById(R.id.coin_balance)).setText(activity.pointAmount);
                }
                break;

            case 2:
                // Failure counterpart of case 1, using the same single-retry step logic. A
                // connection-failed toast appears when the retries run out, when no download is
                // running, or when the reward manager is not in state 3.
                if(NewDecoShopActivity.rewardManager.getState() == 3)
                {
                    if(activity.isDownloading)
                    {
                        if(activity.downloadStep < 2)
                        {
                            activity.uiHandler2.postDelayed(activity.rewardCheckRunnable, 5000L);
                            NewDecoShopActivity newdecoshopactivity1 = activity;
                            newdecoshopactivity1.downloadStep++;
                        } else
                        if(activity.checkRewardDialog != null && activity.checkRewardDialog.isShowing())
                        {
                            activity.downloadStep = 1;
                            activity.isDownloading = false;
                            activity.checkRewardDialog.hide();
                            Toast.makeText(activity.getApplicationContext(), R.string.connect_failed, Toast.LENGTH_SHORT).show();
                        }
                    } else
                    {
                        Toast.makeText(activity.getApplicationContext(), R.string.connect_failed, Toast.LENGTH_SHORT).show();
                    }
                } else
                {
                    Toast.makeText(activity.getApplicationContext(), R.string.connect_failed, Toast.LENGTH_SHORT).show();
                }
                break;

            case 3:
                // Main resource finished: the version in use is recorded as installed and the main
                // update flag is cleared.
                WebShopPrefs mainPrefs = new WebShopPrefs(activity.getApplicationContext());
                mainPrefs.setMainVersion(mainPrefs.getUseMainVersion());
                activity.mainUpdateNeeded = false;
                // The branch version is promoted as well when the in-use value is newer and
                // non-zero, for example in-use 4 over installed 3. An in-use value of 0 never
                // counts. The branch flag is then cleared.
                if(mainPrefs.getUseBranchVersion() > mainPrefs.getBranchVersion() && mainPrefs.getUseBranchVersion() != 0)
                {
                    mainPrefs.setBranchVersion(mainPrefs.getUseBranchVersion());
                    activity.branchUpdateNeeded = false;
                }
                // The web view, the success log and the install referrer happen only while the
                // preparing dialog is showing. If it is already closed, the case ends after the
                // version updates.
                if(activity.preparingDialog != null && activity.preparingDialog.isShowing())
                {
                    activity.dismissDialog(1);
                    activity.findViewById(R.id.decoshop_webview).setVisibility(View.VISIBLE);
                    activity.logDownloadResult(true, "Main", "Download Success", "Nothing");
                    activity.applyInstallReferrer();
                }
                break;

            case 4:
                // Main download failed: the preparing dialog is replaced by dialog 19, which is
                // removed first so it is built again from scratch.
                if(activity.preparingDialog != null && activity.preparingDialog.isShowing())
                {
                    activity.dismissDialog(1);
                    activity.removeDialog(19);
                    activity.showDialog(19);
                }
                break;

            case 5:
                // Branch resource finished. This mirrors case 3 for the branch version and logs
                // under the label "Branche".
                WebShopPrefs branchPrefs = new WebShopPrefs(activity.getApplicationContext());
                branchPrefs.setBranchVersion(branchPrefs.getUseBranchVersion());
                activity.branchUpdateNeeded = false;
                if(activity.preparingDialog != null && activity.preparingDialog.isShowing())
                {
                    activity.dismissDialog(1);
                    activity.findViewById(R.id.decoshop_webview).setVisibility(View.VISIBLE);
                    activity.logDownloadResult(true, "Branche", "Download Success", "Nothing");
                    activity.applyInstallReferrer();
                }
                break;

            case 6:
                // Branch download failed. Unlike case 4, dialog 19 is shown without being removed
                // first, so an instance cached by the activity may be reused.
                if(activity.preparingDialog != null && activity.preparingDialog.isShowing())
                {
                    activity.dismissDialog(1);
                    activity.showDialog(19);
                }
                break;

            case 7:
                // Purchase step. Without showsNextFlag, the user goes to authentication with
                // NEXT_ACTIVITY and request code 2. Otherwise the message's isCandy flag chooses
                // the candy purchase or the deco transaction for the current content and target.
                if(!activity.showsNextFlag)
                {
                    Intent intent1 = new Intent();
                    intent1.setClass(activity.getApplicationContext(), AuthActivity.class);
                    intent1.putExtra("contentId", activity.contentId);
                    intent1.putExtra("NEXT_ACTIVITY", 2);
                    activity.startActivityForResult(intent1, 2);
                } else
                {
                    Bundle bundle = msg.getData();
                    if(bundle != null)
                        if(bundle.getBoolean("isCandy", false))
                            activity.sessionHandler.purchase(activity.contentId, activity.targetName);
                        else
                            activity.userLoader.startDecoTransaction("@me", activity.contentId, activity.targetName);
                }
                break;

            case 8:
                Bundle bundle1 = msg.getData();
                // Purchase confirmation. isCandy chooses between paired dialogs: 5 or 4 once the
                // profile is loaded, 7 or 6 before that. Dialogs 7 and 6 are removed first so they
                // are rebuilt.
                if(!activity.isFinishing() && bundle1 != null)
                    if(activity.profileLoaded)
                    {
                        if(bundle1.getBoolean("isCandy", false))
                            activity.showDialog(5);
                        else
                            activity.showDialog(4);
                    } else
                    if(bundle1.getBoolean("isCandy", false))
                    {
                        activity.removeDialog(7);
                        activity.showDialog(7);
                    } else
                    {
                        activity.removeDialog(6);
                        activity.showDialog(6);
                    }
                break;

            case 9:
                if(!activity.isFinishing())
                    activity.showDialog(3);
                break;

            case 10:
                if(!activity.isFinishing())
                {
                    // Cases 10 and 11 show dialog 2 first, then start the deco or candy download
                    // into the palette download directory using the current download token.
                    activity.showDialog(2);
                    activity.authHandler.downloadDeco(activity.contentId, activity.targetName, DecoPaletteXmlUtil.DL_DIR, activity.downloadToken);
                }
                break;

            case 11:
                if(!activity.isFinishing())
                {
                    activity.showDialog(2);
                    activity.authHandler.downloadCandy(activity.contentId, activity.targetName, DecoPaletteXmlUtil.DL_DIR, activity.downloadToken);
                }
                break;

            case 12:
                Bundle bundle2 = msg.getData();
                // Completion step. isCandy chooses between confirming the token through the candy
                // session and finishing the deco transaction. A missing bundle does nothing.
                if(!activity.isFinishing() && bundle2 != null)
                    if(bundle2.getBoolean("isCandy", false))
                        activity.sessionHandler.confirm(activity.downloadToken);
                    else
                        activity.userLoader.finishDecoTransaction("@me", activity.downloadToken);
                break;

            // Codes 100, 102, 106 to 109 and 111 hide any open download dialog before showing
            // their own dialog. Codes 101, 103, 104 and 105 show theirs without touching it.
            case 111:
                if(activity.downloadDialog != null && activity.downloadDialog.isShowing())
                    activity.downloadDialog.hide();
                if(!activity.isFinishing())
                    activity.showDialog(19);
                break;

            case 1000: 
                if(!activity.isFinishing())
                    activity.showDialog(20);
                break;

            case 106:
                if(activity.downloadDialog != null && activity.downloadDialog.isShowing())
                    activity.downloadDialog.hide();
                if(!activity.isFinishing())
                    activity.showDialog(16);
                break;

            case 107:
                if(activity.downloadDialog != null && activity.downloadDialog.isShowing())
                    activity.downloadDialog.hide();
                if(!activity.isFinishing())
                    activity.showDialog(17);
                break;

            case 108:
                if(activity.downloadDialog != null && activity.downloadDialog.isShowing())
                    activity.downloadDialog.hide();
                if(!activity.isFinishing())
                    activity.showDialog(18);
                break;

            case 109:
                if(activity.downloadDialog != null && activity.downloadDialog.isShowing())
                    activity.downloadDialog.hide();
                if(!activity.isFinishing())
                {
                    // Same dialog as code 108, but removed first so it is recreated instead of
                    // reused.
                    activity.removeDialog(18);
                    activity.showDialog(18);
                }
                break;

            case 300: 
                // Hides the overlay that the Flurry-logging click listener makes visible.
                if(activity.overlayView != null)
                    activity.overlayView.setVisibility(View.GONE);
                break;

            // Generic failure code. The login callbacks post it when building or sending their
            // JSON fails.
            case 110:
                if(!activity.isFinishing())
                    Toast.makeText(activity.getApplicationContext(), R.string.connect_failed, Toast.LENGTH_SHORT).show();
                break;

            case 112:
                // Codes 112 and 113 hide and show the global menu. Each acts only when the menu
                // exists and is currently in the opposite state.
                if(activity.findViewById(R.id.shop_global_menu) != null && activity.findViewById(R.id.shop_global_menu).getVisibility() == View.VISIBLE)
                    activity.findViewById(R.id.shop_global_menu).setVisibility(View.GONE);
                break;

            case 113:
                if(activity.findViewById(R.id.shop_global_menu) != null && activity.findViewById(R.id.shop_global_menu).getVisibility() == View.GONE)
                    activity.findViewById(R.id.shop_global_menu).setVisibility(View.VISIBLE);
                break;

            case 100:
                if(activity.downloadDialog != null && activity.downloadDialog.isShowing())
                    activity.downloadDialog.hide();
                if(!activity.isFinishing())
                    activity.showDialog(9);
                break;

            case 101:
                if(!activity.isFinishing())
                    activity.showDialog(10);
                break;

            case 102:
                if(activity.downloadDialog != null && activity.downloadDialog.isShowing())
                    activity.downloadDialog.hide();
                if(!activity.isFinishing())
                    activity.showDialog(11);
                break;

            case 103:
                if(!activity.isFinishing())
                    activity.showDialog(12);
                break;

            case 104:
                if(!activity.isFinishing())
                    activity.showDialog(13);
                break;

            case 105:
                if(!activity.isFinishing())
                    activity.showDialog(14);
                break;

            case 13:
                // Download prepared: a guest user gets the auth dialog and anyone else gets dialog
                // 8. The profile is loaded only if that has not happened yet.
                if(!activity.isFinishing())
                {
                    activity.downloadDialog.hide();
                    if("Guest".equals(NewDecoShopActivity.userInfo.getUserType()))
                        activity.showAuthDialog(true);
                    else
                        activity.showDialog(8);
                    if(!activity.profileLoaded)
                        activity.loadUserProfile();
                }
                break;

            case 14:
                activity.downloadDialog.hide();
                break;

            case 15:
                if(!activity.isFinishing())
                {
                    activity.removeDialog(23);
                    activity.showDialog(23);
                }
                break;

            case 16:
                // Reward entry. Logged-in users follow the same language split as the reward click
                // listener: Japanese opens the reward web view, any other language shows dialog
                // 23. Logged-out users go to authentication with code 3, and awaitingAuth is set.
                if(!activity.isFinishing())
                    if(activity.analytics.isLoggedIn())
                    {
                        String s = ApiUtils.getLanguage(activity.getApplicationContext());
                        if("ja".equals(s))
                        {
                            Intent intent = new Intent(activity.getApplicationContext(), NyanRewardWebViewActivity.class);
                            activity.startActivity(intent);
                        } else
                        if(!activity.isFinishing())
                        {
                            activity.removeDialog(23);
                            activity.showDialog(23);
                        }
                    } else
                    {
                        Intent intent2 = new Intent();
                        intent2.setClass(activity.getApplicationContext(), AuthActivity.class);
                        intent2.putExtra("contentId", activity.contentId);
                        intent2.putExtra("NEXT_ACTIVITY", 3);
                        activity.awaitingAuth = true;
                        activity.startActivityForResult(intent2, 3);
                    }
                break;

            case 17:
                // msg.obj carries a JSON string. For a guest, the auth menu is shown and wired to
                // start authentication. For anyone else, an open auth dialog is closed and the
                // menu is hidden with its listener removed.
                if(!activity.isFinishing())
                    if(DitaJsonUtil.isGuest((String)msg.obj))
                    {
                        if(activity.findViewById(R.id.new_deco_shop_auth_menu_layout) != null)
                        {
                            activity.findViewById(R.id.new_deco_shop_auth_menu_layout).setVisibility(View.VISIBLE);
                            activity.findViewById(R.id.new_deco_shop_auth_menu_layout).setOnClickListener(new NewDecoShopActivity$2$1(this));
                        }
                    } else
                    {
                        if(activity.authDialog != null && activity.authDialog.isShowing())
                            activity.authDialog.dismiss();
                        if(activity.findViewById(R.id.new_deco_shop_auth_menu_layout) != null)
                        {
                            activity.findViewById(R.id.new_deco_shop_auth_menu_layout).setVisibility(View.GONE);
                            activity.findViewById(R.id.new_deco_shop_auth_menu_layout).setOnClickListener(null);
                        }
                    }
                break;

            case 9998: 
                // Progress update: pushes progressCount into the preparing dialog and shows it.
                // Code 9999 instead recreates dialog 1 from scratch.
                activity.preparingDialog.setProgress(activity.progressCount);
                activity.preparingDialog.show();
                break;

            case 9999: 
                activity.removeDialog(1);
                activity.showDialog(1);
                break;

            case 201: 
                // Replaces the coin image with the coin balance views, writing pointAmount before
                // showing them. It acts only while the image is visible, so a repeated message
                // changes nothing.
                if(activity.coinImage != null && activity.coinImage.getVisibility() == View.VISIBLE)
                {
                    activity.coinImage.setVisibility(View.GONE);
                    ((TextView)activity.findViewById(R.id.coin_balance)).setText(activity.pointAmount);
                    activity.findViewById(R.id.coin_layout).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.text_now_coin).setVisibility(View.VISIBLE);
                }
                break;
            }
        }
        catch(WindowManager.BadTokenException badtokenexception)
        {
            // BadTokenException comes from showing a dialog against a window that no longer
            // exists. Catching and logging it keeps the handler running.
            Log.e("NewDecoShopActivity", (new StringBuilder("handleMessage:")).append(ThrowableUtil.getStackTrace(badtokenexception)).toString());
        }
        catch(NullPointerException nullpointerexception)
        {
            Log.e("NewDecoShopActivity", (new StringBuilder("handleMessage:")).append(ThrowableUtil.getStackTrace(nullpointerexception)).toString());
        }
        return;
    }

	final NewDecoShopActivity activity;
}
