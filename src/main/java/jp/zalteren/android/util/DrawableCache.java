/*
 * Declares a map from string keys to soft references to drawables, which the garbage collector may
 * clear when memory runs low.
 */
package jp.zalteren.android.util;

import android.graphics.drawable.Drawable;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class DrawableCache {

  /** Map<String, SoftReference<Drawable>> */
  private HashMap<String, SoftReference<Drawable>> cache =
    new HashMap<String, SoftReference<Drawable>>();

}
