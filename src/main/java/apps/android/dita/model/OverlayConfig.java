/*
 * Holds overlay placement: enabled and locked flags, x and y offsets, a rotation and a label.
 */
package apps.android.dita.model;

/**
 * オーバレイ設定情報
 */
public class OverlayConfig {
	/** オーバレイ有効フラグ */
	private boolean enabled;
	
	/** x方向オフセット */
	private int offsetX;
	
	/** y方向オフセット */
	private int offsetY;
	
	/** 回転角度 */
	private int rotation;
	
	/** 表示ラベル */
	private String label;
	
	/** ロック状態 */
	private boolean locked;
	
	public void setEnabled(boolean val) {
		this.enabled = val;
	}
	
	public void setOffsetX(Integer val) {
		// The Integer setters skip null, so the int field keeps its last value, or 0 if it was
		// never set, instead of throwing NullPointerException when the null is unboxed.
		if(val != null) {
			this.offsetX = val;
		}
	}
	
	public void setOffsetY(Integer val){
		if(val != null) {
			this.offsetY = val;
		}
	}
	
	public void setRotation(Integer val) {
		if(val != null) {
			this.rotation = val;
		}
	}
	
	public void setLabel(String val) {
		this.label = val;
	}
	
	public void setLocked(boolean val) {
		this.locked = val;
	}
	
	public boolean isEnabled() {
		return this.enabled;
	}
	
	public int getOffsetX() {
		return this.offsetX;
	}
	
	public int getOffsetY() {
		return this.offsetY;
	}
	
	public int getRotation() {
		return this.rotation;
	}
	
	public String getLabel() {
		// Returns "" when the label is unset or null, even though setLabel accepts null.
		return this.label != null ? this.label : "";
	}
	
	public boolean isLocked() {
		return this.locked;
	}
}
