package com.tapjoy;

import android.content.Context;

/**
 * Stand-in for the Tapjoy SDK's connection (com.tapjoy.TapjoyConnect), whose offer wall and full-screen
 * ads come from Tapjoy's ad servers; neither the SDK nor its servers are served here. It keeps the
 * connection the app asks for and the user it names, and shows nothing: no offer wall, no ad.
 */
public class TapjoyConnect
{
    private static TapjoyConnect connection;

    private String userId;

    /** connects the app (its Tapjoy app id and secret key) */
    public static void requestTapjoyConnect(Context context, String appId, String secretKey)
    {
        connection = new TapjoyConnect();
    }

    /** the connection, or null before requestTapjoyConnect */
    public static TapjoyConnect getTapjoyConnectInstance()
    {
        return connection;
    }

    /** the user whose offers are credited */
    public void setUserID(String userId)
    {
        this.userId = userId;
    }

    /** the offer wall: no ad server, so none opens */
    public void showOffers()
    {
    }

    /** a full-screen ad: no ad server, so none shows */
    public void showFullScreenAd()
    {
    }
}
