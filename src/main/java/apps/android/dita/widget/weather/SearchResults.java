package apps.android.dita.widget.weather;

import java.util.ArrayList;

/**
 * One page of place search results, with the number of places found in all.
 */
public class SearchResults extends ArrayList<GeoResult> {
    public int totalCount;
}
