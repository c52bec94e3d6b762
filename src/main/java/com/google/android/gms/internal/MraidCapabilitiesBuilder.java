/*
 * Collects the five capability flags through chainable setters, then hands itself to the
 * MraidCapabilities constructor in build().
 */
package com.google.android.gms.internal;

public final class MraidCapabilitiesBuilder {
    /**
     * Any flag left unset stays false, the Java default for boolean fields, in the built object.
     */
    boolean calendar;
    boolean inlineVideo;
    boolean sms;
    boolean storePicture;
    boolean tel;

    /**
     * Reads the builder's current values, so one builder can produce several objects, each with
     * the flags set at the time of its build call.
     */
    public MraidCapabilities build() {
        return new MraidCapabilities(this);
    }

    public MraidCapabilitiesBuilder setCalendar(boolean enabled) {
        this.calendar = enabled;
        return this;
    }

    public MraidCapabilitiesBuilder setInlineVideo(boolean enabled) {
        this.inlineVideo = enabled;
        return this;
    }

    public MraidCapabilitiesBuilder setSms(boolean enabled) {
        this.sms = enabled;
        return this;
    }

    public MraidCapabilitiesBuilder setStorePicture(boolean enabled) {
        this.storePicture = enabled;
        return this;
    }

    public MraidCapabilitiesBuilder setTel(boolean enabled) {
        this.tel = enabled;
        return this;
    }
}
