/*
 * Stores rendering parameters as nullable Integers and strings. The active and visible flags are
 * kept as 1 or 0.
 */
package apps.android.dita.model;

/**
 * 描画の設定情報
 */
public class RenderSettings {
	/** 有効フラグ */
	private Integer active;
	
	/** 幅 */
	private Integer width;
	
	/** 高さ */
	private Integer height;
	
	/** 解像度 */
	private Integer dpi;
	
	/** 品質 */
	private Integer quality;
	
	/** パス */
	private String path;
	
	/** 名称 */
	private String name;
	
	/** 表示状態 */
	private Integer visible;
	
	
	public void setActive(boolean val) {
		// true is stored as 1 and false as 0; isActive compares against 1.
		this.active = val ? 1 : 0;
	}
	
	public void setWidth(Integer val) {
		// A null argument is ignored, so width stays null until a non-null value arrives; the
		// other Integer setters work the same way.
		if(val != null) {
			this.width = val;
		}
	}
	
	public void setHeight(Integer val) {
		if(val != null) {
			this.height = val;
		}
	}
	
	public void setDpi(Integer val) {
		if(val != null) {
			this.dpi = val;
		}
	}
	
	public void setQuality(Integer val) {
		if(val != null) {
			this.quality = val;
		}
	}
	
	public void setPath(String val) {
		// The literal "null" is not stored, and getPath then returns "".
		if(!"null".equals(val)) {
			this.path = val;
		}
	}
	
	public void setName(String val) {
		if(!"null".equals(val)) {
			this.name = val;
		}
	}
	
	public void setVisible(boolean val) {
		this.visible = val ? 1 : 0;
	}
	
	public boolean isActive() {
		// setActive must be called first, because active starts as null and this comparison
		// unboxes it.
		return this.active == 1;
	}
	
	public Integer getActive() {
		return this.active;
	}
	
	public Integer getWidth() {
		return this.width;
	}
	
	public Integer getHeight() {
		return this.height;
	}
	
	public Integer getDpi() {
		return this.dpi;
	}
	
	public Integer getQuality() {
		return this.quality;
	}
	
	public String getPath() {
		return this.path != null ? this.path : "";
	}
	
	public String getName() {
		return this.name != null ? this.name : "";
	}
	
	public boolean isVisible() {
		// setVisible must be called first, because visible starts as null and is unboxed here.
		return this.visible == 1;
	}
}
