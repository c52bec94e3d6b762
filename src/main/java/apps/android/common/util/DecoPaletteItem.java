/*
 * Holds one item of a palette info file. clone returns a shallow field copy, so the info loaders
 * can store a snapshot while they keep refilling one object.
 */
package apps.android.common.util;

import android.util.Log;

public class DecoPaletteItem implements Cloneable {
    public String name = "";
    public int id = 0;
    public int kind = 0;
    public int enable = 0;
    public boolean serialStampRotate = false;

    DecoPaletteItem() {
    }

    @Override // java.lang.Object
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            Log.e("DecoPaletteXmlUtil", "clone:" + ThrowableUtil.getStackTrace(e));
            return null;
        }
    }
}
