/*
 * Builds URIs under the server's /v1/ path, each with an appid query parameter added.
 */
package apps.android.dita.widget;

import android.net.Uri;
import com.norrebex.oauth.ApiBase;

public class FeedPipelineUri {
    private static final Uri baseUri = Uri
        .parse(ApiBase.getServerAddress() + "/v1/");
    
    public static Uri.Builder builderWithAppId(final String appId) {
      return baseUri.buildUpon().appendQueryParameter("appid", appId);
    }
}
