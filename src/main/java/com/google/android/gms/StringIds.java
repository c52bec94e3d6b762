/*
 * Compile-time int constants, each naming one string resource by its integer ID. Because every
 * field is static final and set from a literal, javac copies the value into each class that reads
 * it. A changed value therefore reaches callers only after they are recompiled. The class holds no
 * state and no methods, and being final it cannot be extended.
 */
package com.google.android.gms;

/** Constants corresponding to string resource IDs. */
public final class StringIds {
	public static final int common_android_wear_update_text =
			2131230750;
	public static final int common_android_wear_update_title =
			2131230751;
	public static final int common_open_on_phone =
			2131230774;
	public static final int common_google_play_services_enable_button =
			2131230752;
	public static final int common_google_play_services_enable_text =
			2131230753;
	public static final int common_google_play_services_enable_title =
			2131230754;
	public static final int common_google_play_services_error_notification_requested_by_msg =
			2131230755;
	public static final int common_google_play_services_install_button =
			2131230756;
	public static final int common_google_play_services_install_text_phone =
			2131230757;
	public static final int common_google_play_services_install_text_tablet =
			2131230758;
	public static final int common_google_play_services_install_title =
			2131230759;
	public static final int common_google_play_services_invalid_account_text =
			2131230760;
	public static final int common_google_play_services_invalid_account_title =
			2131230761;
	public static final int common_google_play_services_needs_enabling_title =
			2131230762;
	public static final int common_google_play_services_network_error_text =
			2131230763;
	public static final int common_google_play_services_network_error_title =
			2131230764;
	public static final int common_google_play_services_notification_needs_installation_title =
			2131230765;
	public static final int common_google_play_services_notification_needs_update_title =
			2131230766;
	public static final int common_google_play_services_notification_ticker =
			2131230767;
	public static final int common_google_play_services_unsupported_text =
			2131230769;
	public static final int common_google_play_services_unsupported_title =
			2131230770;
	public static final int common_google_play_services_update_button =
			2131230771;
	public static final int common_google_play_services_update_text =
			2131230772;
	public static final int common_google_play_services_update_title =
			2131230773;

    /**
     * The 28 constants from here back to the top cover every integer from 2131230749 to 2131230776
     * exactly once, so a new entry in this block needs an unused value or it will alias an
     * existing string.
     */
    public static final int common_android_wear_notification_needs_update_text =
            2131230749;

    public static final int common_signin_button_text =
            2131230775;

    public static final int common_signin_button_text_long =
            2131230776;

    public static final int common_google_play_services_unknown_issue =
            2131230768;

    /**
     * From here on the IDs lie outside the earlier block, though still distinct; the calendar and
     * picture title/message pairs sit on adjacent values, 2131231439/2131231440 and
     * 2131231515/2131231516.
     */
    public static final int create_calendar_title =
            2131231440;

    public static final int create_calendar_message =
            2131231439;

    public static final int decline =
            2131231441;

    public static final int accept =
            2131231398;

    public static final int store_picture_title =
            2131231516;

    public static final int store_picture_message =
            2131231515;

}
