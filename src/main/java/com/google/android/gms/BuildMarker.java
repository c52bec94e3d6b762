/*
 * Empty final class with no members; nothing in the shown code references it.
 */
package com.google.android.gms;

public final class BuildMarker {
}
