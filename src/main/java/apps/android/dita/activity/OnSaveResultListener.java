package apps.android.dita.activity;

import java.util.EventListener;

/**
 * 画像ファイルを保存するためのイベントリスナ
 * 
 */
public interface OnSaveResultListener extends EventListener {
	/**
	 * 画像ファイル保存後に呼び出されるメソッド.
	 * 
	 * @param result 画像ファイル保存結果
	 * @param saveFilePath 画像ファイル保存先パス
	 */
	public void onSaveComplete(boolean result, String saveFilePath);

}
