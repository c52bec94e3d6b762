package apps.android.dita.model.shop;

/**
 * コイン集めの行(リワードアプリ、コインメニュー)
 */
public class CoinRewardItem {

	/** 1: リワードアプリ, 2: コインメニュー */
	private int itemType;
	/** 0: 購入, 1: 無料コイン, 2: 動画 */
	private int subType;
	private int iconResId;
	private String title;
	private String intentRewardId;
	private String intentRewardIdHash;
	private String displayAppName;
	private String displayAppOverview;
	private String displayText;
	private String displayType;
	private String imageUrl;
	private String marketUrl;
	private String packageName;
	private String rewardType;
	private String addPoint;
	private long startAt;
	private long expireAt;
	/** 表示順 */
	private String orderNum;

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public void setSubType(int subType) {
		this.subType = subType;
	}

	public void setIconResId(int iconResId) {
		this.iconResId = iconResId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setIntentRewardId(String intentRewardId) {
		this.intentRewardId = intentRewardId;
	}

	public void setIntentRewardIdHash(String intentRewardIdHash) {
		this.intentRewardIdHash = intentRewardIdHash;
	}

	public void setDisplayAppName(String displayAppName) {
		this.displayAppName = displayAppName;
	}

	public void setDisplayAppOverview(String displayAppOverview) {
		this.displayAppOverview = displayAppOverview;
	}

	public void setDisplayText(String displayText) {
		this.displayText = displayText;
	}

	public void setDisplayType(String displayType) {
		this.displayType = displayType;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setMarketUrl(String marketUrl) {
		this.marketUrl = marketUrl;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setRewardType(String rewardType) {
		this.rewardType = rewardType;
	}

	public void setAddPoint(String addPoint) {
		this.addPoint = addPoint;
	}

	public void setStartAt(long startAt) {
		this.startAt = startAt;
	}

	public void setExpireAt(long expireAt) {
		this.expireAt = expireAt;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public int getItemType() {
		return itemType;
	}

	public int getSubType() {
		return subType;
	}

	public int getIconResId() {
		return iconResId;
	}

	public String getTitle() {
		return title;
	}

	public String getRewardId() {
		return intentRewardId;
	}

	public String getMarketUrl() {
		return marketUrl;
	}

	public String getAppName() {
		return displayAppName;
	}

	public String getDetail() {
		return displayAppOverview;
	}

	public String getContents() {
		return displayText;
	}

	public String getIconPath() {
		return imageUrl;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getCoinAmount() {
		return addPoint;
	}

	public int getSortOrder() {
		return Integer.parseInt(orderNum);
	}
}
