package apps.android.dita.widget;

import android.net.Uri;

public class FeedPipelineUri {
    private static final Uri baseUri = Uri
        .parse("hhp://feedpipeline.query.yahooapis.jp/v1/");
    
    public static Uri.Builder builderWithAppId(final String appId) {
      return baseUri.buildUpon().appendQueryParameter("appid", appId);
    }
}
