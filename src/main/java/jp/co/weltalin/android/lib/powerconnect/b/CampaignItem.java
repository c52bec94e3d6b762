/*
 * Serializable campaign record passed through intents and fragment arguments; the dialog and the
 * notification stay off until their flags are set.
 */
package jp.co.weltalin.android.lib.powerconnect.b;

import java.io.Serializable;

public class CampaignItem implements Serializable {
    public String campaignId;
    public long startTime;
    /**
     * Epoch milliseconds, compared inclusively by CampaignManager.isInDuration.
     */
    public long endTime;
    public String actionUrl;
    public int minVersionCode;
    public String packageName;

    public boolean dialogEnabled = false;
    public DialogContent content = new DialogContent();

    public boolean notificationEnabled = false;
    public CampaignContent notificationContent = new CampaignContent();

    public String name;
}
