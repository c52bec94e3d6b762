package apps.android.dita.model.shop;

/**
 * ショップ上部の特集バナー
 */
public class FeatureBanner {

	/** バナー画像のパス */
	private String imageUrl;
	/** バナーID */
	private String bannerId;
	/** タップ時のアクション */
	private String action;
	/** アクションのパラメータ */
	private String param;

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setBannerId(String bannerId) {
		this.bannerId = bannerId;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setParam(String param) {
		this.param = param;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getBannerId() {
		return bannerId;
	}

	public String getAction() {
		return action;
	}

	public String getParam() {
		return param;
	}
}
