package apps.android.dita.model;

/**
 * 選択状態付きアイテム
 */
public class SelectableItem {
	/** 優先順位 */
	private int priority;
	
	/** 商品名 */
	private String title;
	
	/** サムネイル画像のURL */
	private String thumbnailUrl;

	/** イメージ画像のURL */
	private String imageUrl;
	
	/** 選択状態 */
	private boolean selected;
	
	
	/**
	 * 優先順位の設定
	 * @param val 優先順位
	 */
	public void setPriority(int val) {
		// This is a plain int with no null check, unlike ItemDetails.setPriority.
		this.priority = val;
	}
	
	
	/**
	 * タイトルの設定
	 * @param val タイトル
	 */
	public void setTitle(String val) {
		// The literal "null" is skipped and the old value is kept. A real null is stored, and the
		// getter returns it as "".
		if(!"null".equals(val)) {
			this.title = val;
		}
	}
	
	
	/**
	 * サムネイル画像設定
	 * @param val サムネイル画像のURL
	 */
	public void setThumbnailUrl(String val) {
		if(!"null".equals(val)) {
			this.thumbnailUrl = val;
		}
	}
	
	
	/**
	 * イメージ画像設定
	 * @param val イメージ画像のURL
	 */
	public void setImageUrl(String val) {
		if(!"null".equals(val)) {
			this.imageUrl = val;
		}
	}

	
	/**
	 * 選択状態設定
	 * @param val 選択状態
	 */
	public void setSelected(boolean val) {
		this.selected = val;
	}
	
	
	/**
	 * 優先順位の取得
	 * @return 優先順位
	 */
	public int getPriority() {
		return this.priority;
	}
	
	
	/**
	 * タイトルの取得
	 * @return タイトル
	 */
	public String getTitle() {
		// Never returns null: an unset value reads as "".
		return this.title != null ? this.title : "";
	}
	
	
	/**
	 * サムネイル画像URLの取得
	 * @return サムネイル画像URL
	 */
	public String getThumbnailUrl() {
		return this.thumbnailUrl != null ? this.thumbnailUrl : "";
	}
	
	
	/**
	 * イメージ画像URLの取得
	 * @return イメージ画像URL
	 */
	public String getImageUrl() {
		return this.imageUrl != null ? this.imageUrl: "";
	}


	/**
	 * 選択状態取得
	 * @return 選択状態
	 */
	public boolean isSelected() {
		return this.selected;
	}
}
