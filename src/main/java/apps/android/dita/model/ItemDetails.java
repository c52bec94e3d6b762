package apps.android.dita.model;

/**
 * アイテムの詳細情報
 */
public class ItemDetails {
	/** 有効フラグ */
	private boolean 	enabled;
	
	/** 優先順位 */
	private int 		priority;
	
	/** リンク先 */
	private String 		url;
	
	/** 画像のURL */
	private String 		imageUrl;
	
	/** 色 */
	private String 		color;
	
	/** 商品名 */
	private String 		title;
	
	/** 商品説明 */
	private String 		summary;

	/** 商品コード  */
	private String code;
	
	
	/**
	 * 優先順位の設定
	 * @param val 優先順位
	 */
	public void setPriority(Integer val) {
		// null leaves the previous priority, which starts at 0.
		if(val != null) {
			this.priority = val;
		}
	}
	
	
	/**
	 * 有効フラグの設定
	 * @param val "enabled"なら有効
	 */
	public void setEnabled(String val) {
		// Only the exact, case-sensitive "enabled" gives true; null or any other text gives false.
		this.enabled = "enabled".equals(val);
	}
	
	
	/**
	 * タイトルの設定
	 * @param val タイトル
	 */
	public void setTitle(String val) {
		this.title = val;
	}
	
	
	/**
	 * リンク先設定
	 * @param val リンク先
	 */
	public void setUrl(String val) {
		this.url = val;
	}
	
	
	/**
	 * 画像URL設定
	 * @param val 画像URL
	 */
	public void setImageUrl(String val) {
		this.imageUrl = val;
	}
	
	
	/**
	 * 色設定
	 * @param val 色
	 */
	public void setColor(String val) {
		this.color = val;
	}
	
	
	/**
	 * 説明文設定
	 * @param val 説明文
	 */
	public void setSummary(String val) {
		this.summary = val;
	}

	/**
	 * 商品コード
	 * @param val 商品コード
	 */
	public void setCode(String val) {
		this.code = val;
	}
	
	
	/**
	 * 有効フラグの取得
	 * @return 有効フラグ
	 */
	public boolean isEnabled() {
		return this.enabled;
	}
	
	
	/**
	 * タイトルの取得
	 * @return タイトル
	 */
	public String getTitle() {
		// The string getters here return null when the field was never set; there is no ""
		// fallback.
		return title;
	}
	
	
	/**
	 * リンク先の取得
	 * @return リンク先
	 */
	public String getUrl() {
		return url;
	}
	
	
	/**
	 * 画像URLの取得
	 * @return 画像URL
	 */
	public String getImageUrl() {
		return imageUrl;
	}
	
	
	/**
	 * 色情報の取得
	 * @return 色
	 */
	public String getColor() {
		return color;
	}
	
	
	/**
	 * 説明文取得
	 * @return 説明文
	 */
	public String getSummary() {
		return summary;
	}


	/**
	 * 商品コードの取得
	 * @return 商品コード
	 */
	public String getCode() {
		return this.code;
	}
}
