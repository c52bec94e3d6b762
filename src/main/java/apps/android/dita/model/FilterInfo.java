package apps.android.dita.model;

/**
 * フィルターの項目
 */
public class FilterInfo {

	private String key;
	private String tag;
	private int type;
	/** 表示順 */
	private int order;

	public String getKey() {
		return key;
	}

	public String getTag() {
		return tag;
	}

	public int getType() {
		return type;
	}

	public int getOrder() {
		return order;
	}
}
