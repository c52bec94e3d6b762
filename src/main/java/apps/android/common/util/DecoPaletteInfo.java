/*
 * Holds the header fields and item list read from palette info files; version defaults to "1" and
 * items starts empty.
 */
package apps.android.common.util;

import java.util.ArrayList;

public class DecoPaletteInfo {
    public String title = "";
    public int id = 0;
    public int category = 0;
    public String version = "1";
    public int priority = 5000;
    public String sample = "";
    public String background = "";
    public ArrayList<DecoPaletteItem> items = new ArrayList<>();
}
