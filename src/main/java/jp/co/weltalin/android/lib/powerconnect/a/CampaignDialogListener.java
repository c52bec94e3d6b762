/*
 * Lets the host activity react when the campaign dialog is cancelled or dismissed.
 */
package jp.co.weltalin.android.lib.powerconnect.a;

/**
 * イベントを通知するためのインタフェース。
 *
 */
public interface CampaignDialogListener {
    void onDismissed();
    void onCancelled();
}
