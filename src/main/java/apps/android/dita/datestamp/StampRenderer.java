/*
 * Draws a date stamp for a time and label into an ImageView and records the bitmap in its
 * controller's CachedBitmap. As an OnCalendarChangedListener, it redraws with its own label and
 * target whenever the picker's date changes.
 */
package apps.android.dita.datestamp;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.Calendar;

public class StampRenderer implements OnCalendarChangedListener {
    final StampController owner;
    final String label;
    final ImageView target;
    final Context context;
    final float textScale;

    public StampRenderer(StampController owner, Context context, String label, ImageView target, float rate) {
        this.owner = owner;
        this.label = label;
        this.target = target;
        this.context = context;
        this.textScale = rate;
    }

    @Override
    public void onCalendarChanged(DatePickerView view, Calendar newTime) {
        render(newTime.getTimeInMillis(), label, target);
    }

    public void render(long timeInMillis, String label, ImageView target) {
        // Index -1 leaves the cached index unchanged, since CachedBitmap.set takes only
        // non-negative indexes.
        renderInto(timeInMillis, label, target, -1);
    }

    public void renderInto(long timeInMillis, String label, ImageView target, int index) {
        // スタンプを描画します。
        DateStampRenderer stamp = new DateStampRenderer(context, timeInMillis, textScale);
        stamp.loadFormatFromAssets(label);

        // キャッシュが空なら作り直します。
        if( owner.cachedBitmap == null
                || owner.cachedBitmap.isEmpty()) {
            // A new holder replaces one that is missing or whose bitmap was recycled; otherwise
            // set recycles the previous bitmap before storing this one.
            owner.cachedBitmap = new CachedBitmap();
        }

        Bitmap bitmap = stamp.render();
        owner.cachedBitmap.set(bitmap, label, timeInMillis, index);

        // 出力ImageViewに描画結果を設定します。
        target.setImageBitmap(bitmap);
    }
}
