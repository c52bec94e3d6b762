/*
 * Ties the home-screen widget's lifecycle to WidgetService. Each update starts the service, and
 * removing the last widget sends it a stop action. The first placement shows a long toast unless
 * ApiUtils.getLanguage returns "ja".
 */
package apps.android.dita.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.norrebex.oauth.ApiUtils;

public class WidgetProvider extends AppWidgetProvider {

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
		// ウィジェットを初めて置いた時に呼び出される。
		
		if(!ApiUtils.getLanguage(context).equals("ja")) {
		    Toast.makeText(context, "Sorry, DECOPIC widget is JPN only…", Toast.LENGTH_LONG).show();
		} 
	}
	
	@Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
	    super.onUpdate(context, appWidgetManager, appWidgetIds);
	    // ウィジェット更新時に呼び出される。
	    
	    Intent intent = new Intent(context , WidgetService.class);
	    /**
	     * Serviceの起動
	     */
	    context.startService(intent);
	}

	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
		// ウィジェットを置いていた最後の１つが消された時に呼び出される。
		Intent i = new Intent(context, WidgetService.class);
		// The stop request goes through startService with this action rather than stopService, so
		// it arrives as an ordinary start carrying the action.
		i.setAction("com.cfinc.decopic.widget.action_stop_service");
		/**
		 * Serviceの停止
		 */
		context.startService(i);
	}
}
