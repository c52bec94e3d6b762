/*
 * Describes one entry of an ItemGroup: a title, subtitle, icon URL and link, plus a reference to
 * the group that owns it.
 */
package apps.android.dita.model;

/**
 * アイテムの情報
 */
public class GroupItem {
	/**
	 * Fixed at construction; ItemGroup.addItem passes itself here.
	 */
	final ItemGroup owner;
	
	/** アイテム名 */
	private String title;
	
	/** サブタイトル */
	private String subtitle;
	
	/** アイテム画像のURL */
	private String iconUrl;

	/** リンク先URL */
	private String link;
	
	public GroupItem(ItemGroup owner) {
		this.owner = owner;
	}

	public void setTitle(String title) {
		// Each setter ignores the literal string "null" and keeps the earlier value. Each getter
		// turns an unset or null field into "", so setTitle("null") on a new item leaves
		// getTitle() returning "".
		if(!"null".equals(title)) {
			this.title = title;
		}
	}
	
	public void setSubtitle(String subtitle) {
		if(!"null".equals(subtitle)) {
			this.subtitle = subtitle;
		}
	}

	public void setIconUrl(String iconUrl) {
		if(!"null".equals(iconUrl)) {
			this.iconUrl = iconUrl;
		}
	}

	public void setLink(String link) {
		if(!"null".equals(link)) {
			this.link = link;
		}
	}

	public String getTitle() {
		return this.title != null ? this.title : "";
	}
	
	public String getSubtitle() {
		return this.subtitle != null ? this.subtitle : "";
	}

	public String getIconUrl() {
		return this.iconUrl != null ? this.iconUrl : "";
	}

	public String getLink() {
		return this.link != null ? this.link : "";
	}
}
