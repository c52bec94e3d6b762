package apps.android.dita.model;

/**
 * 発行済みIDの情報
 */
public class AppLinkResponse {

	private String userId;
	private String issuedId;
	private String requestKey;
	private String requestSecret;
	private String tokenExpireAt;
	private String existProfile;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setIssuedId(String issuedId) {
		this.issuedId = issuedId;
	}

	public void setRequestKey(String requestKey) {
		this.requestKey = requestKey;
	}

	public void setRequestSecret(String requestSecret) {
		this.requestSecret = requestSecret;
	}

	public void setTokenExpireAt(String tokenExpireAt) {
		this.tokenExpireAt = tokenExpireAt;
	}

	public void setExistProfile(String existProfile) {
		this.existProfile = existProfile;
	}

	public String getUserId() {
		return userId;
	}

	public String getRequestKey() {
		return requestKey;
	}

	public String getRequestSecret() {
		return requestSecret;
	}

	public String getTokenExpireAt() {
		return tokenExpireAt;
	}
}
