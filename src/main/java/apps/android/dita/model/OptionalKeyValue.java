/*
 * Holds a key and a value in which "" is never stored: setKey("") keeps the previous key, and
 * getters return "" when nothing has been set.
 */
package apps.android.dita.model;

/**
 * パラメータ
 */
public class OptionalKeyValue {
	
	/** キー */
	private String	 key;
	
	/** 値 */
	private String	 value;
	
	public void setKey(String key) {
		if(!"".equals(key)) {
			this.key = key;
		}
	}
	
	public void setValue(String value) {
		if(!"".equals(value)) {
			this.value = value;
		}
	}
	
	public String getKey() {
		return this.key != null ? this.key : "";
	}
	
	public String getValue() {
		return this.value != null ? this.value : "";
	}
}
