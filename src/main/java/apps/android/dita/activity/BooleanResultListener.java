/*
 * Callback that learns whether a background operation succeeded.
 */
package apps.android.dita.activity;

import java.util.EventListener;

public abstract interface BooleanResultListener extends EventListener
{
  public abstract void onBooleanResult(boolean success);
}
