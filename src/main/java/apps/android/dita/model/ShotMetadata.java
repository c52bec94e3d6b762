/*
 * Holds metadata for one content item: names, URLs, paths, MIME type, text, and the premium and
 * enabled flags. Every string setter ignores the literal "null" and keeps the earlier value. The
 * two path setters also strip backslashes. Getters exist for name, image URL, MIME type and text;
 * the first three return "" when unset.
 */
package apps.android.dita.model;

/**
 * コンテンツのメタデータ
 */
public class ShotMetadata {
	/** コンテンツ名 */
	private String 	name;
	
	/** 説明文 */
	private String 	description;
	
	/** サムネイル画像のURL */
	private String	thumbnailUrl;
	
	/** 画像のURL */
	private String 	imageUrl;
	
	/** mimeタイプ */
	private String 	mimeType;
	
	/** テキスト */
	private String 	text;
	
	/** リンク先のURL */
	private String 	link;
	
	/** ファイル */
	private String 	url;
	
	/** ファイルパス */
	private String 	filePath;
	
	/** 端末内のファイルパス */
	private String localPath;
	
	/** プレミアムフラグ */
	private boolean 	premium;
	
	/** enabledフラグ */
	private boolean enabled;
	
	/** 備考 */
	private String notes = "";
	
	public void setName(String val) {
		if(!"null".equals(val)) {
			this.name = val;
		}
	}
	
	
	public void setUrl(String val) {
		if(!"null".equals(val)) {
			this.url = val;
		}
	}

	
	public void setThumbnailUrl(String val) {
		if(!"null".equals(val)) {
			this.thumbnailUrl = val;
		}
	}
	
	
	public void setImageUrl(String val) {
		if(!"null".equals(val)) {
			this.imageUrl = val;
		}
	}
	
	
	public void setDescription(String val) {
		if(!"null".equals(val)) {
			this.description = val;
		}
	}
	
	
	public void setFilePath(String val) {
		if(!"null".equals(val)) {
			// Removes every backslash, so "img\/a.png" becomes "img/a.png". A null argument passes
			// the "null" check, and replace then throws NullPointerException.
			this.filePath = val.replace("\\", "");
		}
	}

	
	public void setMimeType(String val) {
		if(!"null".equals(val)) {
			this.mimeType = val;
		}
	}
	
	
	public void setLocalPath(String val) {
		if(!"null".equals(val)) {
			// Same backslash removal as setFilePath, applied to the path on the device.
			this.localPath = val.replace("\\", "");
		}
	}
	

	public void setPremium(boolean val) {
		this.premium = val;
	}


	public void setEnabled(boolean val) {
		this.enabled = val;
	}


	public void setText(String val) {
		if(!"null".equals(val)) {
			this.text = val;
		}
	}
	

	public void setLink(String val) {
		if(!"null".equals(val)) {
			this.link = val;
		}
	}
	
	
	public String getName() {
		return this.name != null ? this.name : "";
	}
	
	
	public String getImageUrl() {
		return this.imageUrl != null ? this.imageUrl : "";
	}
	
	
	public String getMimeType() {
		return this.mimeType != null ? this.mimeType : "";
	}


	public String getText() {
		// Unlike the other getters here, this returns null while no text has been stored.
		return this.text;
	}
}
