/*
 * Holds a label and a hint in which "" is never stored: setting "" keeps the previous text, and
 * getters return "" while a field is unset.
 */
package apps.android.dita.model;

/**
 * ヒント
 */
public class OptionalLabelHint {
	
	/** ラベル */
	private String	 label;
	
	/** ヒント */
	private String	 hint;
	
	public void setLabel(String label) {
		if(!"".equals(label)) {
			this.label = label;
		}
	}
	
	public void setHint(String hint) {
		if(!"".equals(hint)) {
			this.hint = hint;
		}
	}
	
	public String getLabel() {
		return this.label != null ? this.label : "";
	}
	
	public String getHint() {
		return this.hint != null ? this.hint : "";
	}
}
