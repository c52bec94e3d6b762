/*
 * Declares a class with no fields and no methods.
 */
package jp.zalteren.android.core;

public class EmptyHolder {

}
