package apps.android.dita.model;

import android.graphics.PointF;
import android.graphics.Rect;

/**
 * 画像情報
 */
@SuppressWarnings("javadoc")
public class ImageLayout {
	
	/** 画像位置 */
	private PointF		position;
	
	/** x方向の拡大率 */
	private float		scaleX;
	
	/** y方向の拡大率 */
	private float		scaleY;
	
	/** 画像名 */
	private String 		name;
	
	/** x座標オフセット（相対位置） */
	private int 		offsetX;
	
	/** y座標オフセット（相対位置） */
	private int 		offsetY;
	
	/** 回転角度 */
	private int 		rotation;
	
	/** Z方向の位置 */
	private int 		zIndex;
	
	/** 表示用ラベル */
	private String 		label;
	
	/** 画像インデックス番号 */
	private int 		index;
	
	/** 表示状態 */
	private boolean 	visible;
	
	/** ロック状態 */
	private boolean 	locked;
	
	/** 境界矩形 */
	private Rect 		bounds;
	
	/** フラグ */
	private byte 		flags;
	
	
	/**
	 * 画像位置の設定
	 * @param val PointF
	 */
	public void setPosition(PointF val) {
		// This stores the caller's PointF itself, so later changes to that object show up here.
		this.position = val;
	}
	
	
	/**
	 * 画像位置の取得
	 * @return PointF
	 */
	public PointF getPosition() {
		// Returns the stored object; changing it changes this layout.
		return this.position;
	}
	
	
	/**
	 * x方向拡大率の設定
	 * @param val float
	 */
	public void setScaleX(float val) {
		this.scaleX = val;
	}
	
	
	/**
	 * x方向拡大率の取得
	 * @return float
	 */
	public float getScaleX() {
		return this.scaleX;
	}
	
	
	/**
	 * y方向拡大率の設定
	 * @param val float
	 */
	public void setScaleY(float val) {
		this.scaleY = val;
	}
	
	
	/**
	 * y方向拡大率の取得
	 * @return float
	 */
	public float getScaleY() {
		return this.scaleY;
	}
	
	
	/**
	 * 画像名の設定
	 * @param val 画像名
	 */
	public void setName(String val) {
		this.name = val;
	}
	/**
	 * 画像名の取得
	 * @return 画像名
	 */
	public String getName() {
		// Unlike most models here, this returns null until the name is set. The label behaves the
		// same way.
		return this.name;
	}


	/**
	 * x座標オフセットの設定
	 * @param val オフセット
	 */
	public void setOffsetX(int val) {
		this.offsetX = val;
	}
	
	/**
	 * x座標オフセットの取得
	 * @return オフセット
	 */
	public int getOffsetX() {
		return this.offsetX;
	}
	
	
	/**
	 * y座標オフセットの設定
	 * @param val オフセット
	 */
	public void setOffsetY(int val) {
		this.offsetY = val;
	}
	
	/**
	 * y座標オフセットの取得
	 * @return オフセット
	 */
	public int getOffsetY() {
		return this.offsetY;
	}
	
	
	/**
	 * 回転角度設定
	 * @param val 回転角度
	 */
	public void setRotation(int val) {
		this.rotation = val;
	}
	
	/**
	 * 回転角度の取得
	 * @return 回転角度
	 */
	public int getRotation() {
		return this.rotation;
	}


	/**
	 * Z方向の位置の設定
	 * @param val 位置
	 */
	public void setZIndex(int val) {
		this.zIndex = val;
	}
	
	/**
	 * Z方向の位置の取得
	 * @return 位置
	 */
	public int getZIndex() {
		return this.zIndex;
	}
	
	
	/**
	 * 表示用ラベルの設定
	 * @param val 表示用ラベル
	 */
	public void setLabel(String val) {
		this.label = val;
	}
	
	/**
	 * 表示用ラベルの取得
	 * @return 表示用ラベル
	 */
	public String getLabel() {
		return this.label;
	}


	/**
	 * インデックスの設定
	 * @param val インデックス番号
	 */
	public void setIndex(int val) {
		this.index = val;
	}
	
	/**
	 * インデックス番号の取得
	 * @return インデックス番号
	 */
	public int getIndex() {
		return this.index;
	}
	
	
	/**
	 * 表示状態設定
	 * @param val 表示状態
	 */
	public void setVisible(boolean val) {
		this.visible = val;
	}
	
	/**
	 * 表示状態取得
	 * @return 表示状態
	 */
	public boolean isVisible() {
		return this.visible;
	}


	/**
	 * ロック状態設定
	 * @param val ロック状態
	 */
	public void setLocked(boolean val) {
		this.locked = val;
	}
	
	/**
	 * ロック状態取得
	 * @return ロック状態
	 */
	public boolean isLocked() {
		return this.locked;
	}
	
	
	/**
	 * 境界矩形設定
	 * @param val 境界矩形
	 */
	public void setBounds(Rect val) {
		// The Rect reference is stored as given, and getBounds returns that same object.
		this.bounds = val;
	}
	
	/**
	 * 境界矩形取得
	 * @return 境界矩形
	 */
	public Rect getBounds() {
		return this.bounds;
	}


	/**
	 * フラグの設定
	 * @param val フラグ
	 */
	public void setFlags(byte val) {
		// byte is signed, so a value with bit 7 set becomes negative when widened to int, e.g.
		// 0x80 reads as -128.
		this.flags = val;
	}
	
	/**
	 * フラグの取得
	 * @return フラグ
	 */
	public byte getFlags() {
		return this.flags;
	}
}
