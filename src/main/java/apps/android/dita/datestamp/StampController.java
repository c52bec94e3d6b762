/*
 * Shared state for one date stamp: it lazily creates a single text binder and a single renderer
 * and holds the CachedBitmap that the renderer fills. getRenderer keeps the arguments of its first
 * call, and later calls return that renderer unchanged.
 */
package apps.android.dita.datestamp;

import android.content.Context;
import android.widget.ImageView;

public class StampController {
    DatePickerTextBinder textBinder = null;
    StampRenderer renderer = null;
    CachedBitmap cachedBitmap = null;

    public CachedBitmap getCachedBitmap(){
        return cachedBitmap;
    }

    public void resetCache(boolean clear) {
        // Does nothing before the first render.
        if ( cachedBitmap != null ) {
            cachedBitmap.reset(clear);
        }
    }

    public int getBitmapIndex() {
        // Returns -1 when nothing has been cached.
        int idx = -1;
        if ( cachedBitmap != null ) {
            idx = cachedBitmap.getIndex();
        }
        return idx;
    }

    public DatePickerController getTextBinder(){
        if( this.textBinder == null ){
            this.textBinder = new DatePickerTextBinder(this);
        }
        
        return this.textBinder;
    }

    public StampRenderer getRenderer(Context context, String label, ImageView target, float zoomRate){
        if( this.renderer == null ){
            this.renderer = new StampRenderer(this, context, label, target, zoomRate);
        }

        return this.renderer;
    }
}
