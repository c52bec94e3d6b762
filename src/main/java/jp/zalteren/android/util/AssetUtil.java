package jp.zalteren.android.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Recognizes file uris that point into the app's assets and opens them.
 */
public class AssetUtil {

    /**
     * Used to return a new InputStream to an asset.
     * @param context The Activity context.
     * @param uri The uri for the asset.
     * @return   Returns an InputStream for an asset, or <code>null</code> if context is <code>null</code>.
     */
    public static InputStream openAsset(Context context, Uri uri) throws IOException {

        // The uri must be an asset uri; otherwise the path handed to open() is null.
        return context == null ? null : context.getAssets().open(AssetUtil.getAssetPath(uri));
    }

    /**
     * Path prefix of file uris that point into the assets.
     */
    static String assetPrefix = "/android_asset/";

    /**
     * Tests whether the uri is a file uri under the asset prefix.
     * @param uri The uri for the asset.
     * @return  Returns <code>true</code> if the uri points to an asset, else <code>false</code>.
     */
    public static boolean isAssetUri(Uri uri){
        // A uri without a scheme or path throws NullPointerException here.
        return uri.getScheme().equals(ContentResolver.SCHEME_FILE)
                && uri.getPath().startsWith(assetPrefix);
    }

    /**
     * Create a path string for an asset.
     * @param uri The uri path string.
     * @return  Returns a path string for the asset, or <code>null</code> if the uri is not an asset uri.
     */
    static String getAssetPath(Uri uri){
        return isAssetUri(uri) ? uri.getPath().substring(assetPrefix.length()) : null;
    }
}
