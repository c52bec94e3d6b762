package apps.android.common.billing;

/**
 * 課金の処理の結果. 0 が成功, 正の値はストアの応答, 負の値は {@link BillingHelper} の応答.
 */
public class TouchEvent {
	private final int response;
	private final String message;

	TouchEvent(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public int getResponse() {
		return response;
	}

	public String getMessage() {
		return message;
	}

	public boolean isSuccess() {
		return response == BillingHelper.RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}
}
