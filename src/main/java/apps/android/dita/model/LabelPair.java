package apps.android.dita.model;

/**
 * 画像ラベルのペア
 */
public class LabelPair {
	/** 1つ目の画像ラベル */
	private String primary;
	
	/** 2つ目の画像ラベル */
	private String secondary;
	
	/**
	 * Both labels start as null, and the getters return null until they are set.
	 */
	public LabelPair() {
	}

	/**
	 * 1つ目の画像ラベル設定
	 * @param val 画像ラベル
	 */
	public void setPrimary(String val) {
		this.primary = val;
	}
	
	
	/**
	 * 1つ目の画像ラベル取得
	 * @return 画像ラベル
	 */
	public String getPrimary() {
		return this.primary;
	}
	
	
	/**
	 * 2つ目の画像ラベル設定
	 * @param val 画像ラベル
	 */
	public void setSecondary(String val) {
		this.secondary = val;
	}
	
	
	/**
	 * 2つ目の画像ラベル取得
	 * @return 画像ラベル
	 */
	public String getSecondary() {
		return this.secondary;
	}
}
