/*
 * ImageButton that keeps a RenderSettings value next to itself. Nothing in the button uses it, and
 * getStampHistoryBean yields null until setStampHistoryBean stores one. Both constructors defer
 * entirely to ImageButton.
 */
package apps.android.dita.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import apps.android.dita.model.RenderSettings;

public class HistoryContentsButton extends ImageButton
{
    private RenderSettings stampHistoryBean;

    public HistoryContentsButton(Context paramContext)
    {
        super(paramContext);
    }

    public HistoryContentsButton(Context paramContext, AttributeSet paramAttributeSet)
    {
        super(paramContext, paramAttributeSet);
    }

    public RenderSettings getStampHistoryBean()
    {
        return this.stampHistoryBean;
    }

    public void setStampHistoryBean(RenderSettings paramStampHistoryBean)
    {
        this.stampHistoryBean = paramStampHistoryBean;
    }
}
