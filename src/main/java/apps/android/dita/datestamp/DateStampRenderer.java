/*
 * Turns a JSON layout and a point in time into a date-stamp bitmap. A layout comes from an asset
 * file or a string: loadFormatFromJson sets the canvas size, a default date pattern, a background
 * colour or drawable, and one TextStyle per span entry, scaling pixel values by the size factor
 * given at construction. render then sizes the canvas if the layout gave no size, fills the
 * background and draws each span's text either on a baseline near the bottom edge or along the
 * span's path, with an optional second outline pass using a gradient shader. All instances share
 * one static SimpleDateFormat.
 */
package apps.android.dita.datestamp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Typeface;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import apps.android.drawpicture.library.BitmapUtil;

public class DateStampRenderer {

    /**
     * Shared by every renderer; formatDate swaps its pattern, so a pattern stays in force until
     * the next formatDate call from any instance.
     */
    static SimpleDateFormat dateFormat;

    static {
        // Runs once when the class loads and changes the default locale for the whole process, so
        // month and day names come out in US form.
        Locale.setDefault(Locale.US);
        dateFormat = new SimpleDateFormat();
    }

    private Context context = null;
    private float scale = 1.0f;
    private long timeInMillis = -1;
    /**
     * Text produced by the layout's top-level "valueformat"; spans without their own pattern draw
     * a slice of it. Stays null if the layout has no top-level pattern.
     */
    private String formattedDate = null;
    private String fontFolder = null;
    private String valueFormat = null;
    /**
     * A value of -1 means the size was not given; render then derives width and height from the
     * background or from the text and keeps the derived values for later calls.
     */
    private int width = -1;
    private int height = -1;
    /**
     * Zero means no background drawable. getIdentifier also returns zero for an unknown name, so a
     * missing drawable falls back to the colour.
     */
    private int backgroundResId = 0;
    /**
     * Used only when no background drawable was loaded; 0 (fully transparent) skips the fill.
     */
    private int backgroundColor = Color.WHITE;
    private List<TextStyle> spans = new ArrayList<TextStyle>();

    public DateStampRenderer(Context context, long originMillis, float sizeScale) {
        this.context = context;
        this.timeInMillis = originMillis;
        this.scale = sizeScale;
    }

    /**
     * Formats the stored time, not the current time.
     */
    public void formatDate(String datePattern) {
        dateFormat.applyPattern(datePattern);
        formattedDate = dateFormat.format(timeInMillis);
    }

    public void addSpan(TextStyle span) {
        this.spans.add(span);
    }

    /**
     * Each call returns a new ARGB_8888 bitmap; the background drawable is decoded again on every
     * call.
     */
    public Bitmap render() {

        Bitmap background = null;
        if (backgroundResId > 0) {
            background = BitmapUtil.decodeResource(context.getResources(), backgroundResId, 0);
        }

        // Auto-sizing runs if either dimension is unset, and a loaded background's own size wins
        // over measuring the text.
        if (width <= 0 || height <= 0) {
            if (background != null) {
                width = background.getWidth();
                height = background.getHeight();
            } else {
                Paint tmpPaint = new Paint();
                tmpPaint.setAntiAlias(true);

                float w = 0;
                float h = 0;

                // Each span is measured with its own font, so the width is the sum of all spans
                // laid side by side and the height is the tallest line.
                for (int i = 0; i < spans.size(); i++) {

                    TextStyle span = spans.get(i);
                    tmpPaint = span.applyFont(tmpPaint);
                    String text = null;
                    if(span.dateFormat!=null){
                        text = span.formatDate(timeInMillis);
                    }else{
                        text = span.cropToRange(this.formattedDate);
                    }
                    w += tmpPaint.measureText(text);
                    FontMetrics metrics = tmpPaint.getFontMetrics();
                    h = Math.max(h, metrics.bottom - metrics.top);
                }

                // Adds 10 scaled pixels of padding. Example: spans 40 and 60 pixels wide and 20
                // and 24 tall, at scale 2, give width 100 + 20 = 120 and height 24 + 20 = 44.
                width = (int)(w + 10.0f * scale);
                height = (int)(h + 10.0f * scale);
            }
        }

        Bitmap targetBitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
        Canvas canvas = new Canvas(targetBitmap);

        if (background != null) {
            // Drawn at the origin at its own size, so the canvas edges clip any part larger than
            // the layout's width and height.
            canvas.drawBitmap(background, 0, 0, null);
        } else if (backgroundColor != 0) {
            canvas.drawColor(backgroundColor);
        }

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Spans are painted in list order, so later spans cover earlier ones.
        for (int i = 0; i < spans.size(); i++) {

            TextStyle span = spans.get(i);
            String text = null;
            // A span's own date pattern takes priority; otherwise the span draws its range of the
            // shared formatted date.
            if(span.dateFormat!=null){
                  text = span.formatDate(timeInMillis);
            }else{
                  text = span.cropToRange(formattedDate);
            }

            paint = span.applyFont(paint);
            if (span.path == null) {
                // The baseline is measured up from the bottom edge: with height 44, scale 2 and
                // span.y 0, the text sits on y = 34.
                canvas.drawText(text, span.x, span.y + height - 5.0f * scale, paint);
            } else {
                // On a path, x and y act as the offsets along the path and away from it.
                canvas.drawTextOnPath(text, span.path, span.x, span.y,  paint);
            }

            // The gradient pass draws the same text again as an outline over the fill, with the
            // stroke width taken from the gradient's angle field and a shader sized to the text.
            if (span.gradient != null) {
                paint.setStyle(Style.STROKE);
                paint.setStrokeWidth(span.gradient.angle);
                FontMetrics metrics = paint.getFontMetrics();
                // These locals hide the fields, which is why the baseline below reads this.height.
                float width = paint.measureText(text);
                float height = Math.abs(metrics.top) + metrics.bottom;
                paint.setShader(span.gradient.createShader(width, height));

                if (span.path == null) {
                    canvas.drawText(text, span.x, span.y + this.height - 5.0f * scale, paint);
                } else {
                    canvas.drawTextOnPath(text, span.path, span.x, span.y,  paint);
                }
            }
        }

        return targetBitmap;
    }

    /**
     * Example: format "3" reads datestamp/format_3.json from the assets. Returns false if the file
     * can't be opened or read, and otherwise whatever parsing returns.
     */
    public boolean loadFormatFromAssets(String format) {

        String filepath = String.format("datestamp/format_%s.json", format);

        try {
            InputStream is = this.context.getAssets().open(filepath);
            byte[] bytes = new byte[is.available()];
            is.read(bytes);
            is.close();
            // The bytes are decoded as UTF-8 before JSON parsing.
            String json = new String(bytes, "UTF-8");
            return this.loadFormatFromJson(json);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Returns false for null or empty input or for a JSON error, and true once every span has been
     * added. A JSON error partway through leaves any fields and spans already set in place.
     */
    public boolean loadFormatFromJson(String format) {

        if (!TextUtils.isEmpty(format)) {
            try {
                JSONObject json = new JSONObject(format);
                // The "display" object and its "span" array are required; without them a
                // JSONException leads to false. This local hides the context field, so the Android
                // Context is reached as this.context below.
                JSONObject context = json.getJSONObject("display");

                // Only width is tested, so height must be present with it. Both are scaled: 100 at
                // scale 1.5 becomes 150.
                if (context.has("width")) {
                    this.width = (int)(context.getInt("width") * scale);
                    this.height = (int)(context.getInt("height") * scale);
                }

                if (context.has("valueformat")) {
                    // Calling formatDate here fixes formattedDate against the stored time right
                    // away.
                    this.formatDate(context.getString("valueformat"));
                }

                if (context.has("backgroundcolor")) {
                    this.backgroundColor = context.getInt("backgroundcolor");
                }

                if (context.has("backgroundimageresource")) {
                    this.backgroundResId = this.context.getResources().getIdentifier(
                            context.getString("backgroundimageresource"), "drawable", this.context.getPackageName());
                }

                // Spans are appended to the existing list, so loading two layouts into one
                // renderer draws the spans of both.
                JSONArray spans = context.getJSONArray("span");
                for (int i = 0; i < spans.length(); i++) {
                    JSONObject span = spans.getJSONObject(i);
                    TextStyle renderStyle = null;

                    if (span.has("valueformat")) {
                        renderStyle = new TextStyle(span.getString("valueformat"));
                    } else {
                        renderStyle = new TextStyle(null);
                    }

                    if (span.has("ranges")) {
                        // "ranges" and "rangee" are the range's start and end and must appear
                        // together.
                        renderStyle.setRange(span.getInt("ranges"), span.getInt("rangee"));
                    }

                    if (span.has("startx")) {
                        // "starty" is required whenever "startx" is present; both are scaled.
                        renderStyle.setPosition(span.getInt("startx") * scale, span.getInt("starty") * scale);
                    }

                    // Each helper does nothing when its key is absent from the span.
                    this.applyFont(renderStyle, span, scale);
                    this.applyPath(renderStyle, span, scale);
                    this.applyStroke(renderStyle, span, scale);
                    this.applyShadow(renderStyle, span, scale);

                    this.addSpan(renderStyle);
                }

                return true;

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * A font entry needs "size" and "color"; only the size is scaled. The typeface comes from
     * "assettypeface" under the font folder of the assets, otherwise from "localtypeface",
     * prefixed with fontFolder when one is set, and otherwise stays the default.
     */
    private void applyFont(TextStyle renderStyle, JSONObject span, float scale) throws JSONException {

        if (span.has("font")) {
            JSONObject fontObject = span.getJSONObject("font");
            float size = fontObject.getInt("size") * scale;
            int color = fontObject.getInt("color");

            Typeface typeface = Typeface.DEFAULT;
            if (fontObject.has("assettypeface")) {
                typeface = TypefaceCache.loadTypeface(context, "font/" + fontObject.getString("assettypeface"), true);
            } else if (fontObject.has("localtypeface")) {
                if (TextUtils.isEmpty(this.fontFolder)) {
                    typeface = TypefaceCache.loadTypeface(context, fontObject.getString("localtypeface"), false);
                } else {
                    typeface = TypefaceCache.loadTypeface(context, this.fontFolder + "/" + fontObject.getString("localtypeface"), false);
                }
            }

            renderStyle.setFont(typeface, size, color);

            if (fontObject.has("textalign")) {
                int alignCode = fontObject.getInt("textalign");
                // Codes 1, 2 and 3 map to left, right and center; any other code leaves the
                // style's alignment as it was.
                switch (alignCode) {
                    case 1:
                        renderStyle.setAlign(Align.LEFT);
                        break;
                    case 2:
                        renderStyle.setAlign(Align.RIGHT);
                        break;
                    case 3:
                        renderStyle.setAlign(Align.CENTER);
                        break;
                }
            }
        }
    }

    /**
     * "linepath" wins when both path kinds are present. Coordinates are scaled but the angle is
     * used as given.
     */
    private void applyPath(TextStyle renderStyle, JSONObject span, float scale) throws JSONException {

        if (span.has("linepath")) {
            JSONObject linepath = span.getJSONObject("linepath");
            float startx = linepath.getInt("startx") * scale;
            float starty = linepath.getInt("starty") * scale;
            float stopx = linepath.getInt("maxx") * scale;
            int angle = linepath.getInt("angle");

            renderStyle.buildSlantLine(startx, starty, stopx, angle);

        } else if (span.has("arcpath")) {
            // startx and starty give the centre, and endx and endy the two radii.
            JSONObject arcpath = span.getJSONObject("arcpath");
            float centerX = arcpath.getInt("startx") * scale;
            float centerY = arcpath.getInt("starty") * scale;
            float radiusX = arcpath.getInt("endx") * scale;
            float radiusY = arcpath.getInt("endy") * scale;

            renderStyle.buildArc(centerX, centerY, radiusX, radiusY);
        }
    }

    /**
     * Colours are read in JSON order, and the width is scaled by the same factor as the layout.
     */
    private void applyStroke(TextStyle renderStyle, JSONObject span, float scale) throws JSONException {

        if (span.has("stroke")) {
            JSONObject stroke = span.getJSONObject("stroke");
            JSONArray jColors = stroke.getJSONArray("colors");
            int[] colors = new int[jColors.length()];
            for (int c = 0; c < colors.length; c++) {
                colors[c] = jColors.getInt(c);
            }
            float size = stroke.getInt("width");

            Gradient gradient = new Gradient(size * scale, colors, null);
            renderStyle.setGradient(gradient);
        }
    }

    /**
     * The offsets grow with the stamp's scale, but the blur radius is used as given.
     */
    private void applyShadow(TextStyle renderStyle, JSONObject span, float scale) throws JSONException {

        if (span.has("shadow")) {
            JSONObject shadow = span.getJSONObject("shadow");
            int color = shadow.getInt("color");
            float dx = (float) shadow.getDouble("dx") * scale;
            float dy = (float) shadow.getDouble("dy") * scale;
            float radius = (float) shadow.getDouble("radius");
            Shadow shadowInfo = new Shadow(color, dx, dy, radius);
            renderStyle.setShadow(shadowInfo);
        }
    }
}
