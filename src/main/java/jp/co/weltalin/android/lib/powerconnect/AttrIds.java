/*
 * Declares a final class with no fields or methods.
 */
package jp.co.weltalin.android.lib.powerconnect;

public final class AttrIds {
}
