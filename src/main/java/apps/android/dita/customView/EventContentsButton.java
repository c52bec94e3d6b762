/*
 * ImageButton that only stores an OverlayConfig alongside itself. The button never reads the
 * value, and getStampInfoBean returns null until setStampInfoBean has been called. Both
 * constructors pass straight to ImageButton.
 */
package apps.android.dita.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import apps.android.dita.model.OverlayConfig;

public class EventContentsButton extends ImageButton
{
    private OverlayConfig stampInfoBean;

    public EventContentsButton(Context paramContext)
    {
        super(paramContext);
    }

    public EventContentsButton(Context paramContext, AttributeSet paramAttributeSet)
    {
        super(paramContext, paramAttributeSet);
    }

    public OverlayConfig getStampInfoBean()
    {
        return this.stampInfoBean;
    }

    public void setStampInfoBean(OverlayConfig paramStampInfoBean)
    {
        this.stampInfoBean = paramStampInfoBean;
    }
}
