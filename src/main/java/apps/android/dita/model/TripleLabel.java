package apps.android.dita.model;

/**
 * 3部の画像のラベル配列
 */
public class TripleLabel {
	
	/** 1枚目の画像ラベル */
	private LabelPair first;
	
	/** 2枚目の画像ラベル */
	private LabelPair second;

	/** 3枚目の画像ラベル */
	private LabelPair third;
	
	/**
	 * コンストラクタ
	 * @param first first
	 * @param second second
	 * @param third third
	 */
	public TripleLabel(LabelPair first, LabelPair second, LabelPair third) {
		// The pairs are stored as given and may be null.
		this.first = first;
		this.second = second;
		this.third = third;
	}

	/**
	 * index指定で画像ラベル取得
	 * @param val インデックス
	 * @return ペア画像のラベル
	 */
	public LabelPair getByIndex(int val) {
		// Only indexes 0 to 2 are valid; any other value returns null instead of throwing.
		switch(val) {
		case 0:
			return this.first;
		case 1:
			return this.second;
		case 2:
			return this.third;
		default:
			return null;
		}
	}
}
