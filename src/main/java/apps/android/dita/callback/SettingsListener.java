/*
 * Declares a callback contract of queries, each taking at most one string and answering with a
 * boxed Boolean, so a null answer is possible and throws NullPointerException if unboxed.
 */
package apps.android.dita.callback;

import java.util.EventListener;

public interface SettingsListener extends EventListener
{

    public Boolean getSelectionItems();

    public Boolean isLocked(String input);

    public Boolean isAllowed(String input);

    public Boolean isBlocked(String input);

    public Boolean isSelected(String input);

    public Boolean isMuted(String input);

    public Boolean isPinned(String input);

    public Boolean isVisible(String input);

    public Boolean isHidden(String input);

    public Boolean readExifRotation(String input);
}
