package apps.android.dita.json;

/**
 * 設定画面のボタン
 */
public class SettingItem {

	/** ボタンのID (7: バージョン表示) */
	private int id;

	/** アイコン画像のリソースID */
	private int imageResId;

	/** ラベルの文字列リソースID */
	private int labelResId;

	/** Newラベルを表示するか */
	private boolean isNew;

	public SettingItem(int id, int imageResId, int labelResId, boolean isNew) {
		this.id = id;
		this.imageResId = imageResId;
		this.labelResId = labelResId;
		this.isNew = isNew;
	}

	public int getId() {
		return id;
	}

	public int getImageResId() {
		return imageResId;
	}

	public int getLabelResId() {
		return labelResId;
	}

	public boolean isNew() {
		return isNew;
	}
}
