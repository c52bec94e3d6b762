package jp.co.weltalin.android.lib.powerconnect;

/**
 * resource/R.java の style の id 定数を相対参照するための定義
 */
public final class StyleIds {

  public static final int AppTheme_Dialog_PowerConnectLib = R.style.AppTheme_Dialog_PowerConnectLib;
}
