/*
 * Declares a callback contract mixing void methods that hand strings to the implementer with
 * Boolean queries on a single key or path.
 */
package apps.android.dita.callback;

import java.util.EventListener;

/**
 * 外部ストレージの操作結果に対するコールバックリスナーです。
 */
public interface StorageListener extends EventListener {

	/**
	 * 外部ストレージから受け取ったイメージを処理します。
	 * 
	 * @param savePath
	 *            保存先
	 */
	public Boolean readExifRotation(String savePath);

	/**
	 * The putValues overloads are chosen by argument count at compile time, so passing two, three
	 * or four strings reaches a different implementer method.
	 */
	public void putValues(String value1, String value2);

	public void putValues(String value1, String value2, String value3);

	public void putValues(String value1, String value2, String value3, String value4);

	public void putValue(String key, String value);

	public void removeValue(String key, String value);

	public Boolean hasValue(String key);

	public Boolean isValid(String key);
}
