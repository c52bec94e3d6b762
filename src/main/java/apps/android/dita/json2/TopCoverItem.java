package apps.android.dita.json2;

/**
 * トップカバーの情報を保持するクラス
 * 
 */
public class TopCoverItem {
	/** 背景画像のファイル名 */
	public String bgImageFileName;
	/** 前面画像のファイル名 */
	public String topImageFileName;
	/** 表示開始時間 */
	public long startTime;
	/** 表示終了時間 */
	public long finishTime;
}
