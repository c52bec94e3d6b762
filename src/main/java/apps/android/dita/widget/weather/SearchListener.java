package apps.android.dita.widget.weather;

public interface SearchListener {
    /** a page of results; null when the search failed */
    void onSearchResults(SearchResults results);

    /** the search was cancelled */
    void onSearchFailed();
}
