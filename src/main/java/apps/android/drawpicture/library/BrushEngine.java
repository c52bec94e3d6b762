/*
 * Holds a primary and an optional secondary Paint in a PaintHolder, rebuilds them for numbered
 * brush modes, and plays an animation by returning one scaled, rotated bitmap per nextFrame call.
 * applyMode is the hub: the constructor, setStrokeWidth and startAnimation can all route through
 * it, and most modes also reset animation state (frames, currentBitmap, thumbnailWidth). When
 * given a layerType, startAnimation loads frames and then applies mode 5 or 13, which null both
 * paints until another mode is applied. release recycles held bitmaps and nulls paints and frames,
 * so it must be the last call.
 */
package apps.android.drawpicture.library;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.EmbossMaskFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.ArrayList;

/**
 * paint and animation frame manager
 */
public class BrushEngine {
	/**
	 * 定数
	 */
	private static final Integer
		DEFAULT_STROKE_WIDTH = 5,
		RESET_MODE = 4,
		SIZE_LIMIT = 30,
		PLAY_MODE = 20;

	/**
	 * フィールド
	 */
	private PaintHolder paints;
	/**
	 * Null until the first applyMode; setStrokeWidth re-applies it.
	 */
	private Integer lastMode;
	/**
	 * nextFrame prefers this bitmap over frames when it is non-null; modes that reset animation
	 * set it to null.
	 */
	private Bitmap currentBitmap;
	private float scale = 1.0f;
	private ArrayList<Bitmap> frames = new ArrayList<Bitmap>();
	/**
	 * Rotation in degrees, advanced by rotationStep on each frame produced and reset to 0 by
	 * setFrames.
	 */
	private float rotation = 0.0f;
	private float rotationStep = 0.0f;
	private int frameIndex = 0;
	/**
	 * Set to 4 (RESET_MODE) by mode resets, to 20 (PLAY_MODE) by startAnimation, and to 80% of the
	 * scaled frame width while frames play.
	 */
	private Integer thumbnailWidth;
	private BitmapUtil bitmapUtil;

	/**
	 * コンストラクタ（nullの場合は黒のペイントで初期化）
	 * @param paints
	 */
	public BrushEngine(PaintHolder paints) {
		// With no holder, creates one and applies mode 1 with black, which gives a black primary
		// paint and no secondary. frames already exists from its field initialiser when mode 1
		// clears it.
		if (paints == null) {
			this.paints = new PaintHolder();
			applyMode(1, Color.BLACK, null);
		}
		else
		{
			// A supplied holder is shared, not copied, so later mode changes rewrite the caller's
			// paints too.
			this.paints = paints;
		}
        bitmapUtil = new BitmapUtil();
	}

	/**
	 * デフォルトのペイントを作成する
	 * @return
	 */
    protected Paint createPaint()
    {
		// Base for any missing paint: a transparent, anti-aliased, round-capped stroke of width 5,
		// so a color must be set before it draws anything visible.
		Paint newPaint = new Paint();
		newPaint.setAntiAlias(true);
		newPaint.setDither(true);
		newPaint.setColor(Color.TRANSPARENT);
		newPaint.setStyle(Paint.Style.STROKE);
		newPaint.setStrokeJoin(Paint.Join.ROUND);
		newPaint.setStrokeCap(Paint.Cap.ROUND);
		newPaint.setStrokeWidth(DEFAULT_STROKE_WIDTH);
		return newPaint;
	}

    // モード番号に応じてペイントを設定する
    public void applyMode(int mode, Integer primaryColor, Integer secondaryColor)
    {
		Paint pPaint = paints.getPrimaryPaint();
		Paint sPaint = paints.getSecondaryPaint();

    	// A missing primary paint is recreated first, so every case below can read its stroke
    	// width.
    	if (pPaint == null)
    	{
    		pPaint = createPaint();
    	}

		// Effects from the previous mode are cleared on every call, so dash, blur and emboss do
		// not stack; a null color keeps the current one.
		pPaint.setPathEffect(null);
		pPaint.setMaskFilter(null);

		if(primaryColor != null ) {
			pPaint.setColor(primaryColor);
		}

		switch(mode)
		{
			case 1:
			case 12:
    	    	setThumbnailWidth(RESET_MODE);
    	    	currentBitmap = null;
				this.frames.clear();
				sPaint = null;
				break;
			// Mode 2 adds a secondary paint three times as wide as the primary, rounded, with no
			// mask filter. Example: primary width 5 gives a secondary width of 15.
			case 2:
				if (sPaint == null)
				{
					sPaint = createPaint();
				}
				if(secondaryColor != null ) {
					sPaint.setColor(secondaryColor);
				}
				sPaint.setMaskFilter(null);
				sPaint.setStrokeWidth(Math.round(3.0f * pPaint.getStrokeWidth()));
    	    	setThumbnailWidth(RESET_MODE);
    	    	currentBitmap = null;
				this.frames.clear();
				break;
			// Mode 3 is like mode 2, but the secondary gets a normal blur of radius 8.
			case 3:
				if (sPaint == null)
				{
					sPaint = createPaint();
				}
				if(secondaryColor != null ) {
					sPaint.setColor(secondaryColor);
				}
				sPaint.setMaskFilter(new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL));
				sPaint.setStrokeWidth(Math.round(3.0f * pPaint.getStrokeWidth()));
    	    	setThumbnailWidth(RESET_MODE);
    	    	currentBitmap = null;
				this.frames.clear();
				break;
    		// Mode 4 clears frames and drops both paints, but keeps currentBitmap and
    		// thumbnailWidth.
    		case 4:
				this.frames.clear();
				sPaint = null;
				pPaint = null;
				break;
			// Modes 5 and 13 drop both paints and currentBitmap but keep frames, which lets
			// startAnimation apply them after loading frames.
			case 5:
			case 13:
				currentBitmap = null;
				sPaint = null;
				pPaint = null;
				break;
			// Modes 6 to 8 set the secondary width to three times the primary and leave the
			// secondary color as it is; secondaryColor is not used.
			case 6:
			case 7:
			case 8:
				if (sPaint == null)
				{
					sPaint = createPaint();
				}
				sPaint.setStrokeWidth(Math.round(3.0f * pPaint.getStrokeWidth()));
	    	    setThumbnailWidth(RESET_MODE);
	    	    currentBitmap = null;
				this.frames.clear();
				break;
			// Mode 9 gives a dashed primary whose dash and gap both equal the stroke width; width
			// 20 gives 20 on, 20 off.
			case 9:
    	    	setThumbnailWidth(RESET_MODE);
    	    	currentBitmap = null;
				this.frames.clear();
	    		pPaint.setPathEffect(new DashPathEffect(new float[]{pPaint.getStrokeWidth(),pPaint.getStrokeWidth()}, 0));
				sPaint = null;
				break;
			case 10:
    	    	setThumbnailWidth(RESET_MODE);
    	    	currentBitmap = null;
				this.frames.clear();
	    		// The blur radius is 0.8 times the stroke width; width 20 gives radius 16.
	    		pPaint.setMaskFilter(new BlurMaskFilter(pPaint.getStrokeWidth() * 0.8f, BlurMaskFilter.Blur.NORMAL));
				sPaint = null;
				break;
			case 11:
    	    	setThumbnailWidth(RESET_MODE);
    	    	currentBitmap = null;
				this.frames.clear();
	    		pPaint.setMaskFilter(new EmbossMaskFilter(new float[]{2f,2f,2f}, 0.5f, 0.8f, 3f));
				sPaint = null;
				break;
			// An unknown mode only clears effects and applies the color; nothing is reset.
			default:
				break;
		}
		lastMode = mode;
		paints.setPrimaryPaint(pPaint);
		paints.setSecondaryPaint(sPaint);
    }

	// アニメーションに必要なデータを準備する
	public void startAnimation(ArrayList<Bitmap> frames, Float rotationStep, Boolean layerType)
	{
		// frames must be non-null; an empty list keeps the frames already loaded.
		if (!frames.isEmpty())
		{
			setFrames(frames, rotationStep);
		}

		// 最大幅計算
		setThumbnailWidth(PLAY_MODE);

		// A null layerType leaves the current mode and paints unchanged.
		if (layerType != null) {
			if (layerType) {
				applyMode(13, null, null);
			} else {
				applyMode(5, null, null);
			}
		}
	}

	/**
	 * ストロークの変更
	 */
	public void setStrokeWidth(float width)
	{
		Paint pPaint = paints.getPrimaryPaint();

    	if (pPaint != null)
    	{
    		pPaint.setStrokeWidth(width);
    	}
		paints.setPrimaryPaint(pPaint);

		// Re-applying the last mode rebuilds values derived from the width, such as the 3x
		// secondary width, the dash lengths and the blur radius. It also repeats that mode's
		// resets, such as clearing frames.
		if (lastMode != null) {
			applyMode(lastMode, null, null);
		}
	}

	/**
	 * Sets both widths directly without re-applying the mode, so dash or blur effects built from
	 * the old width stay as they were.
	 */
	public void setStrokeWidths(float width, float secondaryWidth)
	{
		Paint pPaint = paints.getPrimaryPaint();

    	if (pPaint != null)
    	{
    		pPaint.setStrokeWidth(width);
    	}
		paints.setPrimaryPaint(pPaint);

		Paint sPaint = paints.getSecondaryPaint();
		if (sPaint != null) {
			sPaint.setStrokeWidth(secondaryWidth);
		}
		paints.setSecondaryPaint(sPaint);
	}

	/**
	 * Like setStrokeWidths, but also replaces the secondary mask filter with a normal blur of
	 * radius 16 when unMagic is true, else 8.
	 */
	public void setStrokeWidthsBlurred(float width, float secondaryWidth, boolean unMagic)
	{
		Paint pPaint = paints.getPrimaryPaint();

    	if (pPaint != null)
    	{
    		pPaint.setStrokeWidth(width);
    	}
		paints.setPrimaryPaint(pPaint);

		Paint sPaint = paints.getSecondaryPaint();
		if (sPaint != null) {
			if (unMagic) {
				sPaint.setMaskFilter(new BlurMaskFilter(16, BlurMaskFilter.Blur.NORMAL));
			} else {
				sPaint.setMaskFilter(new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL));
			}
			sPaint.setStrokeWidth(secondaryWidth);
		}
		paints.setSecondaryPaint(sPaint);
	}

	public void setStrokeWidthBlur(float width, boolean unMagic)
	{
		Paint pPaint = paints.getPrimaryPaint();

    	if (pPaint != null)
    	{
    		pPaint.setStrokeWidth(width);
    	}
		paints.setPrimaryPaint(pPaint);

		Paint sPaint = paints.getSecondaryPaint();
		if (sPaint != null) {
			if (unMagic) {
				sPaint.setMaskFilter(new BlurMaskFilter(16, BlurMaskFilter.Blur.NORMAL));
			} else {
				sPaint.setMaskFilter(new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL));
			}
			// The secondary width is three times the new primary width, rounded; 7 gives 21.
			sPaint.setStrokeWidth(Math.round(3.0f * pPaint.getStrokeWidth()));
		}
		paints.setSecondaryPaint(sPaint);
	}

	/////////////////
	// setter&getter
	/////////////////

	public void setThumbnailWidth(Integer width) { thumbnailWidth = width; }
	public void setScale(float scale) {
		this.scale = scale;
	}

	// アニメーションでframesに格納されたbitmapデータを配列で順番に表示
	public Bitmap nextFrame() {
		Bitmap result = null;
	  	// Returns null when there is neither a currentBitmap nor any frame. Each call creates new
	  	// bitmaps, which the caller owns.
	  	if (currentBitmap != null) {
	  		// 表示サイズに縮小
	  		Bitmap scaled = null;
	  		try {
	  			// The target width is the bitmap width times scale, truncated, so 300 × 0.5 gives
	  			// 150. On OutOfMemoryError it collects garbage and tries once more.
	  			scaled = bitmapUtil.scaleBitmap(currentBitmap, Integer.valueOf((int) (currentBitmap.getWidth() * scale)));
	  		}
	  		catch (OutOfMemoryError e)
	  		{
	  		    System.gc();
	  		    scaled = bitmapUtil.scaleBitmap(currentBitmap, Integer.valueOf((int) (currentBitmap.getWidth() * scale)));
	  		}

	  		//回転
	        Matrix matrix = new Matrix();
	        matrix.postRotate(rotation);
            result = Bitmap.createBitmap(scaled, 0, 0, scaled.getWidth(), scaled.getHeight(), matrix, true);

		  	// With rotationStep 15, successive frames turn 0, 15, 30 degrees and so on.
		  	rotation += rotationStep;
		}
	  	else if (!frames.isEmpty()) {
	  		// 表示サイズに縮小
	  		Bitmap scaled = null;
	  		Bitmap frame = frames.get(frameIndex++);
	  		try {
	  		    scaled = bitmapUtil.scaleBitmap(frame, Integer.valueOf((int) (frame.getWidth() * scale)));
	  		}
	  		catch (OutOfMemoryError e)
	  		{
	  		    System.gc();
	  		    scaled = bitmapUtil.scaleBitmap(frame, Integer.valueOf((int) (frame.getWidth() * scale)));
	  		}

	  		// A scaled width of 200 sets thumbnailWidth to 160.
	  		setThumbnailWidth(Integer.valueOf(Math.round(scaled.getWidth() * 0.8f)));		// 20%縮小

	  		//回転
	        Matrix matrix = new Matrix();
	        matrix.postRotate(rotation);
            // OOM対策
            try {
                result = Bitmap.createBitmap(scaled, 0, 0, scaled.getWidth(), scaled.getHeight(), matrix, true);
            }
            catch (OutOfMemoryError e)
            {
                System.gc();
                // If the rotated copy cannot be allocated, scaled is scaled again by scale with no
                // rotation, so this frame comes out unrotated and scaled twice.
                result = bitmapUtil.scaleBitmap(scaled, Integer.valueOf((int) (scaled.getWidth() * scale)));
            }

		  	rotation += rotationStep;

			// After the last frame the index wraps to 0, so frames loop until new ones are set.
			if (frameIndex > frames.size() - 1) {
				frameIndex = 0;
			}
		}

      return result;
	}

	public void setFrames(ArrayList<Bitmap> frames, float rotationStep) {
		this.frames.clear();
		// Keeps a new list holding the caller's elements, so later changes to the caller's list do
		// not affect playback; the bitmaps themselves are shared.
		this.frames = new ArrayList<Bitmap>(frames);
		this.rotationStep = rotationStep;
		rotation = 0.0f;
		frameIndex = 0;
	}

	public Integer getLastMode() {
		return lastMode;
	}

	public Paint getPrimaryPaint() {
		return paints.getPrimaryPaint();
	}

	public Paint getSecondaryPaint() {
		return paints.getSecondaryPaint();
	}

	public Integer getThumbnailWidth() {
		return thumbnailWidth;
	}

	public void release() {
		// Recycles currentBitmap and every frame, then nulls paints and frames.
		paints = null;
		if (currentBitmap != null && !currentBitmap.isRecycled()) {
			currentBitmap.recycle();
			currentBitmap = null;
		}

		for (Bitmap bitmap: frames) {
			if (bitmap != null && !bitmap.isRecycled())
				bitmap.recycle();
		}
		frames.clear();
		frames = null;
	}
}
