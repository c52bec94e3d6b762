package apps.android.dita.widget;

/**
 * A news category of the widget's feed: its key, the URL of its RSS feed and its long and short
 * names (string resources).
 */
public class stampLayout {
    public String key;
    public String url;
    public int titleResId;
    public int shortTitleResId;

    public stampLayout(String key, String url, int titleResId, int shortTitleResId) {
        this.key = key;
        this.url = url;
        this.titleResId = titleResId;
        this.shortTitleResId = shortTitleResId;
    }
}
