/*
 * Stores the install referrer string from a broadcast's "referrer" extra in ReferrerPrefs.
 * onReceive logs the raw value and saves it twice. parseReferrer then URL-decodes it, saves it
 * again and reads any utm_campaign, utm_source, utm_medium, utm_term and utm_content values into
 * the same preferences. The referrer flag is set at the end even when no referrer arrived or
 * parsing failed.
 */
package apps.android.dita.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import apps.android.common.util.AccessLogger;
import apps.android.dita.prefs.ReferrerPrefs;

import java.net.URLDecoder;
import com.norrebex.oauth.ApiBase;

public class InstallRefererReceiver extends BroadcastReceiver {
	
	private ReferrerPrefs _referrerPrefs;
	private Uri _referrerUri = null;

    @Override
    public final void onReceive(Context context, Intent intent) {
    	// parseReferrer uses this field, so it must run only after onReceive has set it here.
    	_referrerPrefs = new ReferrerPrefs(context);
    	
        String temp = intent.getStringExtra("referrer");
        if (temp != null && temp.length() > 0) {
            new AccessLogger(context).logAccess("install_ref", temp, 1);
            _referrerPrefs.setNewFullData(temp);
            _referrerPrefs.setUltFullData(temp);
        }
        
        parseReferrer(intent);
    }
    
    public void parseReferrer(Intent referrerIntent) {
    	try {
    		String referrerData =  referrerIntent.getStringExtra("referrer") != null ? URLDecoder.decode(referrerIntent.getStringExtra("referrer"), "UTF-8") : null;
    		if(referrerData != null) {
				_referrerPrefs.setFullData(referrerData);
    		}
			// The decoded referrer is appended after an existing query parameter so
			// getQueryParameter can read its pairs; e.g. "utm_source=x&utm_medium=y" gives source
			// x and medium y.
			_referrerUri     = referrerData != null ? Uri.parse(ApiBase.getServerAddress() + "/store/apps/details?id=com.cfinc.decopic&" + referrerData) : null;
		}
    	catch(Exception e) {
    		_referrerUri     = null;
    		e.printStackTrace();
		}
		
		if(_referrerUri != null){
			if(_referrerUri.getQueryParameter("utm_campaign") != null) {
				_referrerPrefs.setCampaign(_referrerUri.getQueryParameter("utm_campaign"));
			}
			if(_referrerUri.getQueryParameter("utm_source")!=null) {
				_referrerPrefs.setSource(_referrerUri.getQueryParameter("utm_source"));
			}
			if(_referrerUri.getQueryParameter("utm_medium")!=null) {
				_referrerPrefs.setMedium(_referrerUri.getQueryParameter("utm_medium"));
			}
			if(_referrerUri.getQueryParameter("utm_term")!=null) {
				_referrerPrefs.setKeyword(_referrerUri.getQueryParameter("utm_term"));
			}
			if(_referrerUri.getQueryParameter("utm_content")!=null) {
				_referrerPrefs.setContent(_referrerUri.getQueryParameter("utm_content"));
			}
		}
		
		_referrerPrefs.setReferrerFlag(true);
    }
}
