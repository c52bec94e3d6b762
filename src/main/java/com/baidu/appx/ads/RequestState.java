package com.baidu.appx.ads;

/**
 * The state of an ad request reported back to the server ("st").
 */
public class RequestState {

	public enum Flag {
		SHOWN(1), CLICKED(2);

		private final int value;

		Flag(int value) {
			this.value = value;
		}

		public int value() {
			return value;
		}
	}
}
