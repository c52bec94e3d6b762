/*
 * Serializable texts and URLs for a campaign notification, carried inside CampaignItem.
 */
package jp.co.weltalin.android.lib.powerconnect.b;

import java.io.Serializable;

public class CampaignContent implements Serializable {
    public String title;
    public String ticker;
    public String text;
    public String summary;
    public String imageUrl;
    public String url;
}
