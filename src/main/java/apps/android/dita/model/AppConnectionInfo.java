package apps.android.dita.model;

/**
 * トップ画面で紹介する連携アプリ
 */
public class AppConnectionInfo {

	/** キー (例: "ycalendar") */
	private String name;
	private String title;
	private String message;
	private String appPackage;
	/** "#RRGGBB" */
	private String buttonColor;
	/** drawableのリソースID */
	private int lineImageId;
	private String iconUrl;
	private String iconUrlNew;
	private String exitUrl;
	private String exitUrlNew;

	public void setName(String name) {
		this.name = name;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setAppPackage(String appPackage) {
		this.appPackage = appPackage;
	}

	public void setButtonColor(String buttonColor) {
		this.buttonColor = buttonColor;
	}

	public void setLineImageId(int lineImageId) {
		this.lineImageId = lineImageId;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setIconUrlNew(String iconUrlNew) {
		this.iconUrlNew = iconUrlNew;
	}

	public void setExitUrl(String exitUrl) {
		this.exitUrl = exitUrl;
	}

	public void setExitUrlNew(String exitUrlNew) {
		this.exitUrlNew = exitUrlNew;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}

	public String getAppPackage() {
		return appPackage;
	}

	public String getButtonColor() {
		return buttonColor;
	}

	public int getLineImageId() {
		return lineImageId;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getIconUrlNew() {
		return iconUrlNew;
	}

	public String getExitUrl() {
		return exitUrl;
	}

	public String getExitUrlNew() {
		return exitUrlNew;
	}
}
