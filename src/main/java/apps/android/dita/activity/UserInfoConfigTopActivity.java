package apps.android.dita.activity;

/**
 * 設定のトップ画面 (AuthActivity のメニュー 1 が要求コード 94 で開く: MainActivity の設定ボタンと同じ SettingActivity).
 */
public class UserInfoConfigTopActivity extends SettingActivity {
}
