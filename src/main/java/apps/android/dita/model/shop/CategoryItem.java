package apps.android.dita.model.shop;

/**
 * ショップのカテゴリ
 */
public class CategoryItem {

	/** カテゴリ画像のパス */
	private String imageUrl;
	private String type;
	/** カテゴリ名(カテゴリID) */
	private String name;
	/** 表示ラベル */
	private String label;

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public String getLabel() {
		return label;
	}
}
