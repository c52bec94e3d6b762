package com.baidu.appx.ads;

/**
 * What an ad request asks for: where the ad shows ("pos") and what it shows ("attr").
 */
public class AdSpec {

	public enum Position {
		BANNER(1), INTERSTITIAL(2);

		private final int value;

		Position(int value) {
			this.value = value;
		}

		public int value() {
			return value;
		}
	}

	public enum Attribute {
		IMAGE(1), GIF(2);

		private final int value;

		Attribute(int value) {
			this.value = value;
		}

		public int value() {
			return value;
		}
	}
}
