/*
 * Holds one collaboration entry: its sort order, title and key, plus separate keys that
 * InstallClickListener picks between for free and paid users.
 */
package apps.android.dita.activity;

public class CollaborationInfo {
    public int sortOrder;
    public String title;
    public String key;
    public String freeKey;
    public String paidKey;
    final DecoController controller;

    public CollaborationInfo(final DecoController decoController) {
        controller = decoController;
    }
}
