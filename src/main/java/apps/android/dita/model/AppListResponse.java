package apps.android.dita.model;

/**
 * リクエストトークン
 */
public class AppListResponse {

	private String userId;
	private String issuedId;
	private String requestKey;
	private String requestSecret;
	private String tokenIssueAt;
	private String tokenExpireAt;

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

	public void setTokenIssueAt(String tokenIssueAt) {
		this.tokenIssueAt = tokenIssueAt;
	}

	public void setTokenExpireAt(String tokenExpireAt) {
		this.tokenExpireAt = tokenExpireAt;
	}

	public String getUserId() {
		return userId;
	}

	public String getIssuedId() {
		return issuedId;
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
