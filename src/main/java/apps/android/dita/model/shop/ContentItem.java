package apps.android.dita.model.shop;

import java.util.List;

/**
 * ショップの作品(一覧の行、詳細)
 */
public class ContentItem {

	/** 1: 作品, 2: 特集バナーのヘッダー */
	private int itemType;
	private List<FeatureBanner> featureBanners;
	private String shopId;
	private String contentsId;
	private String packageImageUrl;
	private String listImageUrl;
	private String caption;
	private int point;
	private int candy;
	/** 1: コイン, 3: FREE, 5: キャンディ */
	private int downloadCondition;
	private boolean isNew;
	/** 購入済み */
	private boolean purchased;
	private String detail;
	private String sampleLeftImageUrl;
	private String sampleRightImageUrl;
	private String sampleContentImageUrl;
	private List<RecommendItem> recommendItems;
	/** カスタムカテゴリのヘッダー画像 */
	private String categoryTopImageUrl;
	/** カスタムカテゴリの説明 */
	private String categoryDescription;

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public void setFeatureBanners(List<FeatureBanner> featureBanners) {
		this.featureBanners = featureBanners;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getShopId() {
		return shopId;
	}

	public void setContentsId(String contentsId) {
		this.contentsId = contentsId;
	}

	public void setPackageImageUrl(String packageImageUrl) {
		this.packageImageUrl = packageImageUrl;
	}

	public void setListImageUrl(String listImageUrl) {
		this.listImageUrl = listImageUrl;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public void setPoint(int point) {
		this.point = point;
	}

	public void setCandy(int candy) {
		this.candy = candy;
	}

	public void setDownloadCondition(int downloadCondition) {
		this.downloadCondition = downloadCondition;
	}

	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}

	public void setPurchased(boolean purchased) {
		this.purchased = purchased;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setSampleLeftImageUrl(String sampleLeftImageUrl) {
		this.sampleLeftImageUrl = sampleLeftImageUrl;
	}

	public void setSampleRightImageUrl(String sampleRightImageUrl) {
		this.sampleRightImageUrl = sampleRightImageUrl;
	}

	public void setSampleContentImageUrl(String sampleContentImageUrl) {
		this.sampleContentImageUrl = sampleContentImageUrl;
	}

	public void setRecommendItems(List<RecommendItem> recommendItems) {
		this.recommendItems = recommendItems;
	}

	public void setCategoryTopImageUrl(String categoryTopImageUrl) {
		this.categoryTopImageUrl = categoryTopImageUrl;
	}

	public void setCategoryDescription(String categoryDescription) {
		this.categoryDescription = categoryDescription;
	}

	public int getItemType() {
		return itemType;
	}

	public List<FeatureBanner> getFeatureBanners() {
		return featureBanners;
	}

	public String getContentId() {
		return contentsId;
	}

	public String getIconPath() {
		return packageImageUrl;
	}

	public String getSamplePath() {
		return listImageUrl;
	}

	public String getTitle() {
		return caption;
	}

	public int getCoinPrice() {
		return point;
	}

	public int getCandyPrice() {
		return candy;
	}

	public int getPriceType() {
		return downloadCondition;
	}

	public boolean isNew() {
		return isNew;
	}

	public boolean isRedownloadable() {
		return purchased;
	}

	public String getDescription() {
		return detail;
	}

	public String getSampleLeftPath() {
		return sampleLeftImageUrl;
	}

	public String getSampleRightPath() {
		return sampleRightImageUrl;
	}

	public String getSampleBigPath() {
		return sampleContentImageUrl;
	}

	public List<RecommendItem> getRecommendItems() {
		return recommendItems;
	}

	public String getCategoryTopImageUrl() {
		return categoryTopImageUrl;
	}

	public String getCategoryDescription() {
		return categoryDescription;
	}
}
