package apps.android.dita.widget;

/**
 * Request tag carrying the fetch() endpoint and flags. parseResponse fills content.
 */
public class CacheEntry {

	/** fetch() endpoint */
	public String url;
	
	/** fetch() flag */
	public int flags;
	
	/** result of server */
	public byte[] content;
	
	public CacheEntry(String endpoint, int flags) {
		this.url = endpoint;
		this.flags = flags;
	}
}
