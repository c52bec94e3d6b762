/*
 * Starts activities for callers by type and value. openContent and apply either launch an
 * installed app's launcher activity by package name, falling back to a market details page, or
 * open a URL in WidgetBrowserActivity, falling back to an outside viewer. The check methods ask
 * PackageManager whether a package is installed or whether any activity handles a URI, and
 * openScheme runs that URI check before starting anything. The only state is the Context given to
 * the constructor, which every lookup and start goes through.
 */
package apps.android.dita.widget;

import java.util.List;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

public class WidgetJavascriptCallBack {
	private Context context;
	
	public WidgetJavascriptCallBack(Context context) {
		this.context = context;
	}
	
	public WidgetJavascriptCallBack(Context context, String widgetId) {
		this.context = context;
	}

	public void logEvent(String category, String action, String label, String value1, String value2,
			String value3, String value4) {
	}
		
    public void openContent(int type, String value) {

    	/*
    	 * type 1: launch the installed app with the package name in value, or open its market page.
    	 * other types: open value as a URL in the widget browser.
    	 */
    	Intent intent;
    	
    	if(type == 1) {

			intent = new Intent(Intent.ACTION_MAIN, null);

        	intent.addCategory(Intent.CATEGORY_LAUNCHER);
			final PackageManager pm = context.getPackageManager();
			
			// Every launcher activity on the device is listed and matched on package name. The
			// loop doesn't stop at a match, so each launcher activity of that package is started
			// in turn.
			List<ResolveInfo> resolves = pm.queryIntentActivities(intent, 0);
			boolean existFlg = false;
			for(ResolveInfo info : resolves) {
				if(info.activityInfo.applicationInfo.packageName.equals(value)) {
					intent.setComponent(new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name));
					// NEW_TASK is needed when the context isn't an Activity.
					intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					existFlg = true;
				} 
			}
			
			if(!existFlg) {
    			String URL = "market://details?id=" + value;
    			intent = new Intent(Intent.ACTION_VIEW);
    			intent.setData(Uri.parse(URL));
    			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    			try {
    				context.startActivity(intent);
    			} catch (ActivityNotFoundException e) {
    			}
			}
    	} else {
			try {
				// Opens value in WidgetBrowserActivity. Only if that activity can't be found is
				// the raw value viewed by another app, and an exception from that fallback start
				// isn't caught by the later catch.
				Intent intent1 = new Intent(context,
						WidgetBrowserActivity.class);
				intent1.putExtra("intent_search_url", value);
				context.startActivity(intent1);
			} catch (ActivityNotFoundException e) {
				Uri uri = Uri.parse(value);

				intent = new Intent(Intent.ACTION_VIEW, uri);
				context.startActivity(intent);
			} catch (Exception e) {

			}
		}
	}

	
	/**
	 * Runs the same steps as openContent for the same type and value.
	 */
	public void apply(int type, String value) {
		Intent intent;
    	
    	if(type == 1) {

			intent = new Intent(Intent.ACTION_MAIN, null);

        	intent.addCategory(Intent.CATEGORY_LAUNCHER);
			final PackageManager pm = context.getPackageManager();
			
			List<ResolveInfo> resolves = pm.queryIntentActivities(intent, 0);
			boolean existFlg = false;
			for(ResolveInfo info : resolves) {
				if(info.activityInfo.applicationInfo.packageName.equals(value)) {
					intent.setComponent(new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name));
					intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					existFlg = true;
				} 
			}
			
			if(!existFlg) {
    			String URL = "market://details?id=" + value;
    			intent = new Intent(Intent.ACTION_VIEW);
    			intent.setData(Uri.parse(URL));
    			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    			try {
    				context.startActivity(intent);
    			} catch (ActivityNotFoundException e) {
    			}
			}
    	} else {
			try {
				Intent intent1 = new Intent(context,
						WidgetBrowserActivity.class);
				intent1.putExtra("intent_search_url", value);
				context.startActivity(intent1);
			} catch (ActivityNotFoundException e) {
				Uri uri = Uri.parse(value);

				intent = new Intent(Intent.ACTION_VIEW, uri);
				context.startActivity(intent);
			} catch (Exception e) {

			}
		}

}
	
	/**
	 * A package counts as installed when getApplicationInfo finds it; NameNotFoundException gives
	 * false.
	 */
	public boolean checkInstalByPackage(String packname) { 
      PackageManager pm = context.getPackageManager();  
      boolean installed = false;  
         try {  
       pm.getApplicationInfo(packname,  
        PackageManager.GET_META_DATA);  
       installed =true;  
      } catch(PackageManager.NameNotFoundException e) {  
       installed =false;  
      }  
      return installed;  
      
      } 

	/**
	 * True when at least one default-category activity accepts ACTION_VIEW of the parsed URI, so a
	 * scheme no app claims gives false.
	 */
	public boolean checkInstallByScheme(String scheme) {
		PackageManager packageManager = context.getPackageManager();
		Uri uri = Uri.parse(scheme);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		List<ResolveInfo> infolist = 
		packageManager.queryIntentActivities(intent,
		PackageManager.MATCH_DEFAULT_ONLY);
		if(infolist.size()>0){
		return true;
		}
		return false;
		}
	

	/**
	 * Starts the URI only after checkInstallByScheme passes, and returns true only when that start
	 * also doesn't throw.
	 */
	public boolean openScheme(String urlStr) {
		boolean openURLFlag = false;
		if (checkInstallByScheme(urlStr)) {
			Intent intent = new Intent();
			Uri uri = Uri.parse(urlStr);
			intent=new Intent(Intent.ACTION_VIEW, uri);
			try{
				context.startActivity(intent);
			openURLFlag=true;
			}catch(Exception e){
			openURLFlag=false;
			}
		}
		return openURLFlag;
	}
	
}
