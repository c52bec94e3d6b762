package apps.android.dita.model;

/**
 * ショップのユーザー情報
 */
public class UserInfo {

	private String point;
	private String candy;
	private boolean guest;

	public void setPoint(String point) {
		this.point = point;
	}

	public void setCandy(String candy) {
		this.candy = candy;
	}

	public void setGuest(boolean guest) {
		this.guest = guest;
	}

	/** "Guest": ゲストのユーザー */
	public String getUserType() {
		return guest ? "Guest" : "Member";
	}
}
