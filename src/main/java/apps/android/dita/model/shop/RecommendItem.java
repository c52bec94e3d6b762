package apps.android.dita.model.shop;

/**
 * 作品詳細のおすすめパック
 */
public class RecommendItem {

	private int contentsId;
	private String caption;
	private int candy;
	private int point;
	/** 1: コイン, 3: FREE, 5: キャンディ */
	private int downloadCondition;
	private String packageImageUrl;
	private String listImageUrl;
	private boolean isNew;
	/** 購入済み */
	private boolean purchased;

	public void setContentsId(int contentsId) {
		this.contentsId = contentsId;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public void setCandy(int candy) {
		this.candy = candy;
	}

	public void setPoint(int point) {
		this.point = point;
	}

	public void setDownloadCondition(int downloadCondition) {
		this.downloadCondition = downloadCondition;
	}

	public void setPackageImageUrl(String packageImageUrl) {
		this.packageImageUrl = packageImageUrl;
	}

	public void setListImageUrl(String listImageUrl) {
		this.listImageUrl = listImageUrl;
	}

	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}

	public void setPurchased(boolean purchased) {
		this.purchased = purchased;
	}

	public int getContentId() {
		return contentsId;
	}

	public String getTitle() {
		return caption;
	}

	public int getCandyPrice() {
		return candy;
	}

	public int getCoinPrice() {
		return point;
	}

	public int getPriceType() {
		return downloadCondition;
	}

	public String getIconPath() {
		return packageImageUrl;
	}

	public String getSamplePath() {
		return listImageUrl;
	}

	public boolean isRedownloadable() {
		return purchased;
	}
}
