/*
 * Exposes methods to JavaScript running in a WebView. Most of them only forward the call to
 * whichever of several optional listener objects is registered, and return false, "-1" or nothing
 * when none is set. The rest act on the device directly: they pick and shrink images, read and
 * write files, show alert and confirm dialogs, report device and network state, and hand OAuth
 * tokens to the page. Results that cannot be returned at once reach the page by loading a
 * "javascript:callback...(...)" URL into the WebView. Photo upload runs on a worker thread,
 * reading fields that webviewCallUpload fills first. The token methods first check through
 * isOwnPage which page the WebView is showing.
 */
package com.norrebex.oauth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import apps.android.common.util.HttpUtil;
import apps.android.common.util.ThrowableUtil;
import apps.android.dita.callback.ContentListener;
import apps.android.dita.callback.SessionListener;
import apps.android.dita.callback.SettingsListener;
import apps.android.dita.callback.StorageListener;
import apps.android.dita.callback.UrlListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class JsBridge {
	private static final String TAG = "NorrebexJsBridge";
	/**
	 * Used both as the message code the upload handlers switch on and as webviewCallUpload's
	 * return value for an upload that was started.
	 */
	private static final int START_UPLOAD_PHOTO = 1;
	private static final int END_UPLOAD_PHOTO = 2;
	/**
	 * Returned by webviewCallUpload when its argument does not split into exactly four parts.
	 */
	private static final int ERR_UPLOAD_PHOTO = -1;

	/**
	 * Cleared by destroy(). Only webviewAlert and webviewGetDeviceInfo test it for null before
	 * use.
	 */
	Activity mLauncherActivity;
	WebView mWebView;
	private AuthDialog mDialog;
	private OAuthClient mNorrebex;
	/**
	 * mFilePath through mTag2Id are written by webviewCallUpload just before the worker thread
	 * starts and read by uploadPhoto on that thread. A later call overwrites them.
	 */
	private String mFilePath;
	private String mComment;
	private int mTag1Id;
	private int mTag2Id;
	/**
	 * Holds the UploadCallback that webviewCallUpload registers with the OAuth client for the
	 * current upload.
	 */
	private ApiConfig mListener;
	private PhotoApi mPhoto;
	/**
	 * Each forwarding method below checks these listeners in its own fixed order and uses only the
	 * first non-null one, so setting several listeners does not fan a call out.
	 */
	private UrlListener listener;
	private ContentListener rewardlistener;
	private SessionListener shoplistener;
	private SettingsListener nyanRewardListener;
	private StorageListener mNewsWebViewCallListener;
	/**
	 * Holds the id passed to webviewConfirm. The OK and Cancel listeners are built with this
	 * bridge instance.
	 */
	String mType;
	
	/**
	 * Leaves mNorrebex null. webviewCallUpload, webviewCallTokens and the access-token methods
	 * dereference it, so pages that use them need the two-argument constructor.
	 */
	public JsBridge (Activity activity) {
		mLauncherActivity = activity;
	}
	
	public JsBridge (Activity activity, OAuthClient object) {
		mLauncherActivity = activity;
		mNorrebex = object;
	}
	
	public void setWebView(WebView webview) {
		mWebView = webview;
	}
	
	public void setDialog(AuthDialog dialog) {
		mDialog = dialog;
	}
	
	public void setWebviewCallLauncherListener(UrlListener listener) {
		this.listener = listener;
	}
	
	public void setWebShopviewCallLauncherListener(SessionListener shoplistener) {
		this.shoplistener = shoplistener;
	}
	
	public void setRewardWebViewCallLauncherListener(ContentListener rewardlistener) {
		this.rewardlistener = rewardlistener;
	}
	
	public void setNyanRewardWebViewCallLauncherListener(SettingsListener listener) {
		nyanRewardListener = listener;
	}
	
	public void setNewsWebViewCallLauncherListener(StorageListener listener) {
		this.mNewsWebViewCallListener = listener;
	}
	
	/**
	 * Rewardからtrue/falseを受け取る(最初に登録されたリスナーへ転送)
	 * @param strUrl
	 */
	@JavascriptInterface
	public Boolean getAccessData(final String strUrl){
		// Tries the listeners in the order reward, nyanReward, news, and stops at the first one
		// set. With none set the result stays false.
		Boolean result = false;
		
		if(rewardlistener != null) {
			result = rewardlistener.readExifRotation(strUrl);
		}else if(nyanRewardListener != null){
			result = nyanRewardListener.readExifRotation(strUrl);
		}else if(mNewsWebViewCallListener != null) {
			result =mNewsWebViewCallListener.readExifRotation(strUrl);
		}
		
		return result;
	}
	
	/**
	 * Overload of the one-argument getAccessData. It asks only the shop listener.
	 */
	@JavascriptInterface
	public Boolean getAccessData(final String packageName, final String stickerId){
		Boolean result = false;
		
		if(shoplistener != null) {
			result = shoplistener.hasItemIn(packageName, stickerId);
		}
	
		return result;
	}
	
	@JavascriptInterface
	public Boolean getDecoPackageList(final String strUrl){
		Boolean result = false;
		
		if(shoplistener != null) {
			result = shoplistener.readExifRotation(strUrl);
		}
		
		return result;
	}
	
	@JavascriptInterface
	public Boolean updateFile(final String packageName, final String localPackageLatestVersionNamekey, final String mode){
		Boolean result = false;
		
		if(shoplistener != null) {
			result = shoplistener.hasItemAt(packageName, localPackageLatestVersionNamekey, mode);
		}
		
		return result;
	}

	/**
	 * The shop listener gets hasItemMatching. The reward listener is used only when no shop
	 * listener is set, and it gets hasItemLike, the same call useCandy makes.
	 */
	@JavascriptInterface
	public Boolean buy(final String packageName, final String title, final String desc, final String price, final String iconUrl, final String type, final String stickerId){
		Boolean result = false;
		
		if(shoplistener != null) {
			result = shoplistener.hasItemMatching(packageName, title, desc, price, iconUrl, type, stickerId);

		}else if(rewardlistener != null) {
			result = rewardlistener.hasItemLike(packageName, title, desc, price, iconUrl, type, stickerId);
		}
		
		return result;
	}
	
	@JavascriptInterface
	public Boolean useCandy(final String itemId, final String title, final String desc, final String price, final String iconUrl, final String type, final String stickerId){
		Boolean result = false;
		
		if(shoplistener != null) {
			result = shoplistener.hasItemLike(itemId, title, desc, price, iconUrl, type, stickerId);
		}else if(rewardlistener != null) {
			result = rewardlistener.hasItemLike(itemId, title, desc, price, iconUrl, type, stickerId);
		}
		
		return result;
	}
	
	@JavascriptInterface
	public Boolean initwebShop(final String key, final String url){
		Boolean result = false;
		
		if(rewardlistener != null) {
			result = rewardlistener.hasPair(key, url);
		}
		
		return result;
	}
	
	@JavascriptInterface
	public void webviewCallSetItem(final String key, final String url) {
		if(rewardlistener != null) {
			rewardlistener.putPair(key, url);
		}
	}
	
    @JavascriptInterface
    public String webviewCallGetItem(final String strUrl) {
    	// "-1" is what the page receives when no reward listener is registered.
    	String result = "-1";
		
		if(rewardlistener != null) {
			result = rewardlistener.getLabel(strUrl);
		}
		
		return result;
    }
    
	/**
	 * Four-way fallback: shop, then reward, then nyanReward, then news. Each listener answers
	 * through a different method.
	 */
	@JavascriptInterface
	public Boolean webViewAlert(final String message){
		Boolean result = false;
		
		if(shoplistener != null) {
			result = shoplistener.isSaved(message);
		}else if(rewardlistener != null) {
			result = rewardlistener.isFlagged(message);
		}else if(nyanRewardListener != null) {
			result = nyanRewardListener.isLocked(message);
		}else if(mNewsWebViewCallListener != null) {
			result = mNewsWebViewCallListener.hasValue(message);
		}
		return result;
	}
	
	@JavascriptInterface
	public Boolean shopClose(){
		Boolean result = false;
		
		if(shoplistener != null) {
		    result = shoplistener.getSelectionItems();
		}
		return result;
	}
	
	@JavascriptInterface
	public Boolean viewDetail(){
		Boolean result = false;
		
		if(shoplistener != null) {
			result = shoplistener.logDailyRetention();
		}
		return result;
	}
	
	/**
	 * Same shop, reward, nyanReward, news fallback as webViewAlert, again with a different method
	 * per listener.
	 */
	@JavascriptInterface
	public Boolean flurry(final String strUrl){
		Boolean result = false;
		 if(shoplistener != null) {
			 result = shoplistener.isLoaded(strUrl);
		}else if(rewardlistener != null) {
			result = rewardlistener.isPublic(strUrl);
		}else if(nyanRewardListener != null) {
			result = nyanRewardListener.isHidden(strUrl);
		}else if(mNewsWebViewCallListener != null) {
			result = mNewsWebViewCallListener.isValid(strUrl);
		}

		return result;
	}
	
	@JavascriptInterface
	public Boolean openCoinMall(final String strUrl){
		Boolean result = false;
		if(shoplistener != null) {
		    result = shoplistener.isFailed(strUrl);
		}
		
		return result;
	}
	
	@JavascriptInterface
	public Boolean openDecoCoinMall(final String strUrl){
		Boolean result = false;
		if(shoplistener != null) {
		    result = shoplistener.isExpired(strUrl);
		}
		
		return result;
	}
	
	@JavascriptInterface
	public Boolean rewardCallOpenCoinMall(final String strUrl){
		Boolean result = false;
		
		if(nyanRewardListener != null) {
			result = nyanRewardListener.isAllowed(strUrl);
		}
		return result;
	}
	
	@JavascriptInterface
	public Boolean updateAccessToken(final String tag){
		Boolean result = false;
		// The page check comes before any listener is consulted. A page from another origin gets
		// false, and no listener is called.
		if(!isOwnPage()) {
			return result;
		}
		 if(shoplistener != null) {
			 result = shoplistener.isRetrying(tag);
		}else if(rewardlistener != null) {
			result = rewardlistener.isPrivate(tag);
		}else if(nyanRewardListener != null) {
			result = nyanRewardListener.isVisible(tag);
		}
		
		return result;
	}
	
	@JavascriptInterface
	public Boolean openBrowser(final String key, final String value){
		Boolean result = false;
		if(shoplistener != null) {
		    result = shoplistener.hasPairOf(key, value);
		}
		
		return result;
	}
	
	@JavascriptInterface
	public Boolean getAccessToken(final String packageId){
		Boolean result = false;
		// Same page gate as updateAccessToken. This one falls back from shop to reward to
		// nyanReward, with no news listener.
		if(!isOwnPage()) {
			return result;
		}
		if(shoplistener != null) {
		    result = shoplistener.isQueued(packageId);
		}else if(rewardlistener != null) {
			result = rewardlistener.isDeleted(packageId);
		}else if(nyanRewardListener != null) {
			result = nyanRewardListener.isPinned(packageId);
		}
		
		return result;
	}
	
	@JavascriptInterface
	public Boolean initIntentReward(final String message){
		Boolean result = false;
		if(shoplistener != null) {
		    result = shoplistener.isRemoved(message);
		}
		
		return result;
	}
	
	@JavascriptInterface
	public Boolean checkIntent(final String key, final String value){
		Boolean result = false;
		
		if(rewardlistener != null) {
			result = rewardlistener.matchesValue(key, value);
		}
		
		return result;
	}
	
	@JavascriptInterface
	public Boolean updateCoin(final String key){
		Boolean result = false;
		if(rewardlistener != null) {
			result = rewardlistener.isArchived(key);
		}else if(nyanRewardListener != null) {
			result = nyanRewardListener.isMuted(key);
		}
		
		return result;
	}
	
	@JavascriptInterface
	public Boolean getRegister(){
		Boolean result = false;
		if(rewardlistener != null) {
		    result = rewardlistener.getSelectionItems();
		}
		
		return result;
	}
	
	@JavascriptInterface
	public Boolean completeIntentReward(final String key, final String value){
		Boolean result = false;
		
		if(rewardlistener != null) {
		    result = rewardlistener.hasMapping(key, value);
		}
		return result;
	}
	
	@JavascriptInterface
	public Boolean initAndroidMarket(final String id){
		Boolean result = false;
		if(rewardlistener != null) {
			result = rewardlistener.isPending(id);
		}
		return result;
	}
	
	@JavascriptInterface
	public Boolean openUrl(final String path){
		Boolean result = false;
		 if(rewardlistener != null) {
			 result = rewardlistener.isDone(path);
		}else if(nyanRewardListener != null) {
			result = nyanRewardListener.isSelected(path);
		}
		
		return result;
	}
	
	@JavascriptInterface
	public Boolean nativeOpenUrl(final String path){
		Boolean result = false;
		if(nyanRewardListener != null) {
			result = nyanRewardListener.isBlocked(path);
		}
		
		return result;
	}
	
	/**
	 * The order is reversed from most methods: nyanReward first, shop only as the fallback.
	 */
	@JavascriptInterface
	public Boolean directPlay(){
		Boolean result = false;
		
		if(nyanRewardListener != null) {
			result = nyanRewardListener.getSelectionItems();
		}else if(shoplistener !=null){
			result = shoplistener.isPaused();
		}
		return result;
	}
	
	@JavascriptInterface
	public void setCacheItem(final String key, final String value){
		if(mNewsWebViewCallListener != null) {
			mNewsWebViewCallListener.putValue(key, value);
		}
	}
	
	/**
	 * Returns nothing. The key and value both go to the news listener's removeValue.
	 */
	@JavascriptInterface
	public void getCacheItem(final String key, final String value){
		if(mNewsWebViewCallListener != null) {
			mNewsWebViewCallListener.removeValue(key, value);
		}
	}
	
	@JavascriptInterface
	public void showInformationDetail(final String key, final String value, final String k1){
		if(mNewsWebViewCallListener != null) {
			mNewsWebViewCallListener.putValues(key, value, k1);
		}
	}
	
	@JavascriptInterface
	public void moveViewByBanner(final String key, final String value){
		if(mNewsWebViewCallListener != null) {
			mNewsWebViewCallListener.putValues(key, value);
		}
	}
	
	@JavascriptInterface
	public void loadCacheAsyncImageUrl(final String key, final String value, final String k1, final String k2){
		if(mNewsWebViewCallListener != null) {
			mNewsWebViewCallListener.putValues(key, value, k1, k2);
		}
	}
	
	@JavascriptInterface
	public Boolean viewShopHeader(final String title){
		Boolean result = false;
		
		if(shoplistener != null) {
		    result = shoplistener.isRejected(title);
		}
		
		return result;
	}
	
	@JavascriptInterface
	public Boolean goToCoinPage(){
		Boolean result = false;
		
		if(shoplistener != null) {
		    result = shoplistener.isStopped();
		}
		return result;
	}
    
    @JavascriptInterface
    public int hideSoftKeyboard() {
        // Returns 1 whether or not hiding succeeded. Any failure, including a null WebView after
        // destroy(), is only logged.
        try {
	        InputMethodManager imm;
	        try {
	            mLauncherActivity.getApplication();
	            imm = (InputMethodManager) mLauncherActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
	            imm.hideSoftInputFromWindow(mWebView.getWindowToken(), 0);
	        } catch(Exception e) {
	            Log.e(TAG, "hideSoftKeyboard:something wrong, but it's going forward" + ThrowableUtil.getStackTrace(e));
	        }
	        return 1;
        } finally {
        }
    }

    String mFbId;
    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs the bridge, and handleMessage runs there. Only START_UPLOAD_PHOTO is acted
     * on: the bundle's "image_string" entry goes to the page's callbackCameraRoll. Other codes are
     * ignored.
     */
    Handler mFbHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch(message.what) {
            case START_UPLOAD_PHOTO :
                try {
                    Bundle data = message.getData();
                    String imageString = data.getString("image_string");
                    mWebView.loadUrl("javascript:callbackCameraRoll('" + imageString + "')");
                } catch(Exception e) {
                    Log.e(TAG, "mFbHandler:handleMessage" + ThrowableUtil.getStackTrace(e));
                }
                break;
            }
        }
    };
    
    @JavascriptInterface
    public void webviewCallFbImage(String id) {
        // An empty id does nothing. A null id throws at equals.
        if(!id.equals("")) {
            // Stored before the thread starts, so FbImageFetcher, which is given this bridge, can
            // read it.
            mFbId = id;
            Toast.makeText(mLauncherActivity.getApplicationContext(), "Facebookのプロフィール画像取得中...", Toast.LENGTH_LONG).show();
            Runnable r = new FbImageFetcher(this);
            new Thread(r).start();
        }
    }

    @JavascriptInterface
    public String getViewSize() {
        // Pixel size as "width,height", for example "1080,1920". A zero size before layout comes
        // back as "0,0".
        return mWebView.getWidth() + "," + mWebView.getHeight();
    }
    
    @JavascriptInterface
    public String webviewAlert(String title, String message) {
        if(mLauncherActivity != null) {
            // Each "#br#" marker becomes a line break, so "a#br#b" shows on two lines.
            String msgTxt = message.replace("#br#", "\n");
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mLauncherActivity);
            alertDialogBuilder.setTitle(title);
            alertDialogBuilder.setMessage(msgTxt);
            alertDialogBuilder.setPositiveButton("OK", new AlertOkListener(this));
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();            
        }
        // Returns "" as soon as the dialog is shown, not when OK is pressed. With no activity it
        // returns "" without showing anything.
        return "";
    }
    
    @JavascriptInterface
    public String webviewConfirm(String title, String message, String id) {
        // Set before the buttons are created so either button listener sees this confirm's id.
        mType = id;
        // This dialog uses "#crlf#" as its line-break marker, not the "#br#" that webviewAlert
        // uses.
        String msgTxt = message.replace("#crlf#", "\n");
        
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mLauncherActivity);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(msgTxt);
        alertDialogBuilder.setPositiveButton("OK", new ConfirmOkListener(this));
        alertDialogBuilder.setNegativeButton("Cancel", new ConfirmCancelListener(this));

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        
        
        return "";
    }
    
    @JavascriptInterface
    public void webviewGetDeviceInfo() {
        if(mLauncherActivity != null) {
            // The ID is read on the calling bridge thread. Only loadUrl is posted, so it runs on
            // the thread that owns the WebView.
            final String deviceId = Settings.Secure.getString(mLauncherActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
            mWebView.post(new Runnable() {
                public void run() {
                    mWebView.loadUrl("javascript:callbackGetDeviceInfo('DECOPIC','1.4','" + deviceId + "')");
                }
            });
        }
    }

    @JavascriptInterface
    public String webviewCallCameraRoll() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // The chosen image comes back to the activity's onActivityResult with request code 10.
        // callbackFromGallary takes the returned Intent.
        mLauncherActivity.startActivityForResult(intent,10);
        return "";
    }
    
    @JavascriptInterface
    public String webviewCallGallary(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // Same picker as webviewCallCameraRoll, but the page chooses the request code the activity
        // will see.
        mLauncherActivity.startActivityForResult(intent, requestCode);
        return "";
    }

    @JavascriptInterface
    public String webviewRegisterDone() {
        // setDialog must have been called first, or this throws.
        mDialog.close();
        return "";
    }
    
    public void callbackFromGallary(Intent data) {
        // Outside the try, so a null Intent throws to the caller instead of being logged.
        Uri uri = data.getData();

        try {
            Bitmap bufBmp = MediaStore.Images.Media.getBitmap(mLauncherActivity.getContentResolver(), uri);
            int w = bufBmp.getWidth();
            int h = bufBmp.getHeight();
            Bitmap rotatedBitmap = null;
            // Non-square example: 800x600 gives scale 120/600 = 0.2. Since w > h, bSize = 600 and
            // x = 100, so a 600x600 square from (100,0) is cropped and scaled to 120x120.
            if(w != h) {
                int x = 0;
                int y = 0;
                int bSize = 0;
                
                // 短い辺を120pxに縮小し、中央を正方形に切り出す
                float scale = 120.0F / Math.min(w, h);
                
                if(w > h) { //幅の方が長い
                    bSize = h;
                    x = (w-h)/2;
                }else { //高さの方が長い
                    bSize = w;
                    y = (h-w)/2;
                }

                // From here w and h hold the side of the square crop, not the source size.
                w = h = bSize;
                
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                rotatedBitmap = Bitmap.createBitmap(bufBmp, x, y, w, h, matrix, true);
                Log.e("SDK-crop", "w=" + rotatedBitmap.getWidth() + ",h=" + rotatedBitmap.getHeight());
                // Either branch ends as PNG bytes, then Base64 text, passed to the page's
                // callbackCameraRoll.
                byte[] result = ApiUtils.encodeBitmap(rotatedBitmap, Bitmap.CompressFormat.PNG, 100);
                String tmpstr = ApiUtils.encodeBase64(result);
                mWebView.loadUrl("javascript:callbackCameraRoll('" + tmpstr + "')");
            }else {
                // Square example: a 500x500 source gives scale 120/500 = 0.24, so the whole image
                // becomes 120x120.
                int w1 = 120;
               
                int sw = bufBmp.getWidth();

                int dw = w1;

                // サイズ調整
                float scale = ((float) dw) / sw;

                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                
                rotatedBitmap = Bitmap.createBitmap(bufBmp, 0, 0, bufBmp.getWidth(), bufBmp.getHeight(), matrix, true);
                Log.e("SDK-resize", "w=" + rotatedBitmap.getWidth() + ",h=" + rotatedBitmap.getHeight());
                byte[] result = ApiUtils.encodeBitmap(rotatedBitmap, Bitmap.CompressFormat.PNG, 100);
                String tmpstr = ApiUtils.encodeBase64(result);
                mWebView.loadUrl("javascript:callbackCameraRoll('" + tmpstr + "')");
            }
            
            // Only the scaled copy is recycled, after its Base64 string has been handed to
            // loadUrl. Any exception in the try is logged and the page gets no callback.
            if(rotatedBitmap != null && !rotatedBitmap.isRecycled()) {
                rotatedBitmap.recycle();
                System.gc();
            }

        } catch (Exception e) {
            Log.e(TAG, "callbackFromGallary:" + ThrowableUtil.getStackTrace(e));
        }
    }
    
    // 形式: ファイルパス,コメント,タグ1ID,タグ2ID
    @JavascriptInterface
    public int webviewCallUpload(String source) {
        // A comment that contains commas splits into more than four parts and is rejected.
        // Trailing empty parts are dropped by split, so "p,c,1," has three parts and is rejected
        // too. Non-numeric tag ids throw NumberFormatException out of this method. Example:
        // "/sdcard/p.jpg,hello,3,7" stores the four fields and returns 1.
        int result;
        String[] datas = source.split(",");
        if(datas.length == 4) {
            mFilePath = datas[0];
            mComment = datas[1];
            mTag1Id = Integer.parseInt(datas[2]);
            mTag2Id = Integer.parseInt(datas[3]);
            mListener = new UploadCallback(this);
            // The listener is registered before the photo API is fetched and before the upload
            // thread starts.
            mNorrebex.setListener(mListener);
            mPhoto = mNorrebex.getPhotoApi();
            
            // Writes to the fields above happen before Thread.start, so the worker thread is
            // guaranteed to see them. The same Runnable instance is reused for every upload.
            new Thread(uploadPhoto).start();
            result = START_UPLOAD_PHOTO;
        }else {
            result = ERR_UPLOAD_PHOTO;
        }
        return result;
    }
    
    /**
     * Adapter that runs the owner's uploadPhoto method. Its single instance lives in the
     * uploadPhoto field.
     */
    class UploadRunnable implements Runnable {
    	final JsBridge owner;
    	
        UploadRunnable(JsBridge ref) {
        	owner = ref;
		}
        public void run() {
    		owner.uploadPhoto();
        }
    }
    
    final void uploadPhoto() {
        // The start message is sent before the API call, so the status handler learns of the
        // upload before any result can arrive.
        handler.sendEmptyMessage(START_UPLOAD_PHOTO);
        mPhoto.uploadPhoto(mFilePath, mComment, mTag1Id, mTag2Id);
    }
    
    /**
     * Field initializers run before the constructor body, so this Runnable and the status handler
     * below exist for every instance whichever constructor is used.
     */
    private Runnable uploadPhoto = new UploadRunnable(this);
    
    Handler handler = new UploadStatusHandler(this);

    @JavascriptInterface
    public String webviewCallGetImgBinary(String imgPath) {
        String imgBinaryData = "";
        try {
            // Reads the whole file into memory and returns it as Base64 text. Any failure, from a
            // missing file to an I/O error, is logged and "" is returned.
            imgBinaryData = ApiUtils.encodeBase64(chngFileToByte(imgPath));
        } catch (FileNotFoundException e) {
        	Log.e(TAG, "webviewCallGetImgBinary:" + ThrowableUtil.getStackTrace(e));
        } catch (IOException e) {
        	Log.e(TAG, "webviewCallGetImgBinary:" + ThrowableUtil.getStackTrace(e));
        } catch (Exception e) {
            Log.e(TAG, "webviewCallGetImgBinary:" + ThrowableUtil.getStackTrace(e));
        }
       return imgBinaryData;
    }
    
    @JavascriptInterface
    public String webviewCallAddressList() {
    	String result = ApiUtils.getAddressList(mLauncherActivity);
    	// The list is escaped before it goes between single quotes. The page receives it through
    	// callbackAddressList, while this method returns "" straight away.
    	final String script = "javascript:callbackAddressList('" + escapeJs(result) + "')";
    	mWebView.post(new Runnable() {
    		public void run() {
    			mWebView.loadUrl(script);
    		}
    	});
    	Log.d("tester", "callbackAddressList");
    	return "";
    }
    
    @JavascriptInterface
    public String webviewCallLauncher(String arg) {
        // After destroy() clears the listener this does nothing.
        if(listener != null) {
            listener.onUrlChanged(arg);
        }
        return "";
    }
    
    private Object getWindowManager() {
    	Object wm = null;
    	return wm;
    }
    
    @JavascriptInterface
    public String webviewCallTokens() {
        // Pages that fail the origin check get "", not an error.
        if(!isOwnPage()) {
            return "";
        }
        HashMap<String, String> params = mNorrebex.toParamMap();
    	// Six values joined with commas in the order consumer key, consumer secret, request key,
    	// request secret, access key, access secret. A key missing from the map appears as "null"
    	// in its slot.
    	return params.get("consumer_key") + "," +
    	       params.get("consumer_secret") + "," + 
    	       params.get("request_key") + "," +
    	       params.get("request_secret") + "," +
    	       params.get("access_key") + "," +
    	       params.get("access_secret");
 	    }
    
    /** トークンはアプリのページ (サーバのページか, アプリが開いたファイル) にだけ渡す. URL は WebView のスレッドで読む */
    private boolean isOwnPage() {
        // getUrl is called inside a FutureTask posted to the WebView's thread. page.get() blocks
        // the bridge thread until that task has run. String.valueOf turns a null URL into "null",
        // which matches neither test.
        FutureTask<String> page = new FutureTask<String>(new Callable<String>() {
            public String call() {
                return String.valueOf(mWebView.getUrl());
            }
        });
        mWebView.post(page);
        try {
            String url = page.get();
            return AuthDialog.sameOrigin(ApiBase.getServerAddress(mLauncherActivity), url) || url.startsWith("file://");
        } catch (Exception e) {
            return false;
        }
    }
    
    @JavascriptInterface
    public int webviewCallValidateLocalFile(String path) {
        File file = new File(path);
        int result = -1;
        // File.exists is also true for a directory, so a directory path returns 1 as well.
        if(file.exists()) {
            result = 1;
        }
        return result;
    }
    
    @JavascriptInterface
    public int webviewCallSaveToFile(String path, String imgBinaryData) {
    	int result;
        byte[] pngBinaryData;
        try {
            // 16進文字列をバイト列に変換
            pngBinaryData = new byte[imgBinaryData.length()/2];
            for (int i = 0; i < pngBinaryData.length; i++) {
                pngBinaryData[i] = (byte)Integer.parseInt(imgBinaryData.substring(i*2, (i+1)*2), 16);
            }
            
            // Replaces any existing file at the path. An empty hex string writes an empty file and
            // still returns 1. A non-hex digit or an unwritable path lands in the catch and
            // returns -1.
            FileOutputStream fos = new FileOutputStream(path);
            fos.write(pngBinaryData);
            fos.flush();
            fos.close();
            result = 1;
            Log.e("SDK", "保存成功!!!!!!!!!!!!!!!");
            
        }catch (Exception e) {
            result = -1;
            Log.e(TAG, "webviewCallSaveToFile:保存失敗" + ThrowableUtil.getStackTrace(e));
        }
        return result;
    }
    
    @JavascriptInterface
    public int webviewCallResetAccessToken() {
        // Maps the client's boolean to 1 or -1 for the page.
        return mNorrebex.clearAccessToken() ? 1 : -1;
    }    

    @JavascriptInterface
    public int webviewCallValidateAccessToken() {
        // 1 means isAccessExpired returned true, -1 means it returned false.
        return mNorrebex.isAccessExpired() ? 1 : -1;
    }

    @JavascriptInterface
    public int webviewCallUpdateAccessToken(String params) {
    	int result;
        String[] datas = params.split(",");
        // At least three comma-separated parts are needed, and only the first three are used, so
        // "a,b,c,d" saves a, b and c. Values cannot contain commas.
        if(datas.length >= 3) {
            result = mNorrebex.saveAccessToken(datas[0],
                                            datas[1],
                                            datas[2]) ? 1 : -1;
        }else {
            result = -1;
        }
        
        return result;
    }    
    
    
    @JavascriptInterface
    public int webviewCallEnableNetwork() {
    	int result = -1;
    	// 1 when HttpUtil reports the device online, otherwise -1.
    	if(HttpUtil.isOnline(mLauncherActivity)) {
    		result = 1;
    	}
        return result;
    }    
    
    @JavascriptInterface
    public String getCssLibVersion() {
    	Log.e("SDK", "call css lib ver");
        // Returns the client's sessionTag field unchanged.
        return mNorrebex.sessionTag;
    }    
    
    @JavascriptInterface
    public String getJsLibVersion() {
    	Log.e("SDK", "call js lib ver");
        // Returns the client's extraParam field unchanged.
        return mNorrebex.extraParam;
    }

    @JavascriptInterface
    public void debug(String message) {
        Log.e("WebView SDK", message);
    }
    

    @JavascriptInterface
    public void destroy() {
    	// Clears only the WebView, activity, dialog and URL listener. The shop, reward, nyanReward
    	// and news listeners and the OAuth client remain, so the forwarding methods keep working
    	// after this.
    	mWebView = null ;
        mLauncherActivity = null;
    	mDialog = null;
    	listener = null;
	}
    
    /*****general method******************************************************************************
     * 
     */
    private String getExifString(ExifInterface exifInterface, String tag) {
        // Formats as "tag: value". An attribute the image lacks shows as "null", for example
        // "Model: null".
        return tag + ": " + exifInterface.getAttribute(tag);
    }
    
    private Integer getDisplayWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        // Width in physical pixels of the default display, read through the activity's window
        // manager.
        mLauncherActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        return metrics.widthPixels;
    }
    
    private float getDpBase() {
        // Pixels per dp. At 2.0, a 120dp size is 240px.
        return mLauncherActivity.getResources().getDisplayMetrics().density; // 基準
    }
    
    private static String escapeJs(String s) {
        // Backslashes are replaced first, so the escapes added after them are not doubled. For
        // example, it's becomes it\'s. "%" becomes \x25, which still evaluates to % inside the
        // string literal, so the URL never carries a raw percent sign. U+2028 and U+2029 are
        // escaped because they end a line inside a JavaScript string literal. A null input becomes
        // the text "null".
        return String.valueOf(s).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\"", "\\\"").replace("%", "\\x25")
                .replace("\n", "\\n").replace("\r", "\\r")
                .replace(String.valueOf((char) 0x2028), "\\u2028")
                .replace(String.valueOf((char) 0x2029), "\\u2029");
    }
    
    private byte[] chngFileToByte(String filePath) throws FileNotFoundException, IOException {
        InputStream is = null;
        try {
            is = new FileInputStream(filePath);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Copies in 1024-byte chunks until read returns -1, so files of any length are read
            // whole into memory.
            byte[] buf = new byte[1024];
            int readLength = 0;

            while ((readLength = is.read(buf)) != -1) {
                byteArrayOutputStream.write(buf, 0, readLength);
            }

            return byteArrayOutputStream.toByteArray();
        }finally {
            // The stream is closed even when a read throws. The exception still reaches the
            // caller.
            if(is != null) {
                is.close();
            }
        }
    }
    
}
