/*
 * Single-method callback that hands its listener one boolean state.
 */
package apps.android.dita.customView;

public interface FlagCallback
{
    public abstract void onChanged(boolean paramBoolean);
}
