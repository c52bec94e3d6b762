/*
 * A named list of GroupItems built by addItem, which wraps four strings in a new item owned by
 * this group and appends it.
 */
package apps.android.dita.model;

import java.util.ArrayList;
import java.util.List;

/**
 * アイテムのグループ
 */
public class ItemGroup {
	/** グループ名 */
	private String groupName;

	/** アイテム配列 */
	private List<GroupItem> items;

	public ItemGroup() {
		items = new ArrayList<GroupItem>();
	}
	
	public void setGroupName(String groupName) {
		// The literal "null" is ignored, and getGroupName returns "" until a name is stored.
		if(!"null".equals(groupName)) {
			this.groupName = groupName;
		}
	}
	
	public String getGroupName() {
		return this.groupName != null ? this.groupName : "";
	}

	public void addItem(String title, String subtitle, String iconUrl, String link) {
		GroupItem item = new GroupItem(this);
		item.setTitle(title);
		item.setSubtitle(subtitle);
		item.setIconUrl(iconUrl);
		item.setLink(link);
		this.items.add(item);
	}

	public List<GroupItem> getItems() {
		// Returns the list itself, so changes made by callers change this group.
		return this.items;
	}
}
