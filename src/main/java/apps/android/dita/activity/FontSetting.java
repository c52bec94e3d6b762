package apps.android.dita.activity;

/**
 * 編集画面の文字の設定 (使ったフォント, 色, 定型文). 保存の時に Flurry の "Font_Use" に送る.
 */
class FontSetting {
	String fontFileName = "";
	String fontColor = "";
	String phrase = "";
}
