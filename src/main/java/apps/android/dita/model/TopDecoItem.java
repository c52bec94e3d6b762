package apps.android.dita.model;

/**
 * トップ画面のデコアイコン
 */
public class TopDecoItem {

	/** アイコン画像のファイル名 */
	private String fileName;
	/** タップ時のパラメータ */
	private String actionParam;
	private String mainText;

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setActionParam(String actionParam) {
		this.actionParam = actionParam;
	}

	public void setMainText(String mainText) {
		this.mainText = mainText;
	}

	public String getFileName() {
		return fileName;
	}

	public String getActionParam() {
		return actionParam;
	}

	public String getMainText() {
		return mainText;
	}
}
