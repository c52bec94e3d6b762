/*
 * Holds five boolean capability flags, filled from MraidCapabilitiesBuilder and exported as a JSON
 * object keyed by flag name.
 */
package com.google.android.gms.internal;

import org.json.JSONException;
import org.json.JSONObject;

@Marker
public class MraidCapabilities {
    private final boolean calendar;
    private final boolean inlineVideo;
    private final boolean sms;
    private final boolean storePicture;
    private final boolean tel;

    /**
     * Copies the flags at construction, so later setter calls on the same builder do not change
     * this instance.
     */
    MraidCapabilities(MraidCapabilitiesBuilder mraidCapabilitiesBuilder) {
        this.sms = mraidCapabilitiesBuilder.sms;
        this.tel = mraidCapabilitiesBuilder.tel;
        this.calendar = mraidCapabilitiesBuilder.calendar;
        this.storePicture = mraidCapabilitiesBuilder.storePicture;
        this.inlineVideo = mraidCapabilitiesBuilder.inlineVideo;
    }

    public JSONObject toJson() {
        // On a JSONException the error is logged and null is returned, so callers of toJson must
        // handle null.
        try {
            return new JSONObject().put("sms", this.sms).put("tel", this.tel).put("calendar", this.calendar).put("storePicture", this.storePicture).put("inlineVideo", this.inlineVideo);
        } catch (JSONException e) {
            AdLogger.logException("Error occured while obtaining the MRAID capabilities.", e);
            return null;
        }
    }
}
