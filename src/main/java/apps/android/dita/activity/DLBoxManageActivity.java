/*
 * Shows the downloaded boxes held by a DecoPalette in rows of three, each with an ON/OFF label,
 * and lets the user toggle them. Loading fills enabledStates from each entry's enable field, and a
 * tap flips one flag. Leaving by the back key or backPage writes the flags back through
 * applyLevels before finishing. The item index doubles as each box view's id, which is how
 * setDLBoxEnable finds its flag. An inflate failure or a bitmap OutOfMemoryError ends the activity
 * with result 95.
 */
package apps.android.dita.activity;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.InflateException;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import apps.android.common.util.DecoPalette;
import apps.android.common.util.DecoPaletteEntry;
import apps.android.common.util.DecoPaletteInfo;
import apps.android.common.util.DecoPaletteXmlUtil;

import com.sahsdffsdgjiuweg.ernge93.R;

import java.util.ArrayList;
import java.util.HashMap;

public class DLBoxManageActivity extends DitaCommonActivity
{
  /**
   * Source of the box list; the order of getStampItems fixes every index used for views and flags.
   */
  private final DecoPalette boxManager = new DecoPalette(DecoPaletteXmlUtil.DL_DIR);
  /**
   * One flag per stamp item, true meaning ON. It is sized in applyInstallReferrer and read by
   * index afterwards, so it must be built before any toggle or save.
   */
  private boolean[] enabledStates = null;

  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    getWindow().setSoftInputMode(3);
    setContentView(R.layout.dlbox_manage_activity);
    applyInstallReferrer();
  }

  public void onDestroy()
  {
    releaseView(findViewById(R.id.root));
    super.onDestroy();
  }

  private void applyInstallReferrer()
  {
    // Loads first, because the array size and the row count below both come from the loaded item
    // list.
    this.boxManager.loadData(false);
    this.enabledStates = new boolean[this.boxManager.getStampItems().size()];
    LinearLayout localLinearLayout1 = (LinearLayout)findViewById(R.id.dlbox_manage_lay);
    // Declared outside the loop so that its final value is the row count, which is checked for an
    // empty list afterwards.
    int i;
    // Each included row holds up to three boxes
    for (i = 0; i < Math.ceil(this.boxManager.getStampItems().size() / 3.0D); i++)
    {
      // With 7 items there are ceil(7/3.0) = 3 rows; dividing by 3.0 avoids integer division,
      // which would give 2 and drop the seventh box.
      View localView;
      try
      {
        localView = View.inflate(this, R.layout.dlbox_manage_include, null);
      }
      catch (InflateException localInflateException1)
      {
        // Gives up at once with result 95, keeping any rows already added.
        System.gc();
        logException("didViewLoad(DLB)::View.inflate()");
        setResult(95);
        finish();
        return;
      }
      for (int j = 0; j < 3; j++)
      {
        // Finds dlbox_layout_0, _1 or _2 by name, so the include layout must define these three
        // ids.
        View localView1 = localView.findViewById(getResources().getIdentifier("dlbox_layout_" + j, "id", getPackageName()));
        LinearLayout localLinearLayout3 = (LinearLayout)localView1.findViewById(R.id.dlbox_item_lay);
        localLinearLayout3.setVisibility(View.VISIBLE);
        // The item index becomes the view id, so a tap passes this index to setDLBoxEnable; row 1,
        // slot 2 gives 2 + 1*3 = 5.
        localLinearLayout3.setId(j + i * 3);
        Object localObject2;
        // These three entry names use bundled tab drawables instead of a file from the download
        // directory.
        if ((".11009".equals(((DecoPaletteEntry)this.boxManager.getStampItems().get(j + i * 3)).name)) || (".01009".equals(((DecoPaletteEntry)this.boxManager.getStampItems().get(j + i * 3)).name)))
        {
          localObject2 = getResources().getDrawable(R.drawable.kitty_mybox_tab);
        }
        else if (".11043".equals(((DecoPaletteEntry)this.boxManager.getStampItems().get(j + i * 3)).name))
        {
          localObject2 = getResources().getDrawable(R.drawable.taiwan_mybox_tab);
        }
        else
        {
          // Otherwise the image is the info's title plus ".png" when getFramePaletteInfo returns
          // info, or else box_banner.png in the entry's folder under DL_DIR.
          DecoPaletteInfo localDecoPaletteInfo = this.boxManager.getFramePaletteInfo(2, j + i * 3);
          if (localDecoPaletteInfo != null)
          {
            try
            {
              Drawable localDrawable = BitmapDrawable.createFromPath(localDecoPaletteInfo.title + ".png");
              localObject2 = localDrawable;
            }
            catch (OutOfMemoryError localOutOfMemoryError2)
            {
              System.gc();
              logException("didViewLoad(DLB)::BitmapDrawable.createFromPath(stmp)");
              setResult(95);
              finish();
              return;
            }
          }
          else
          {
            try
            {
              localObject2 = BitmapDrawable.createFromPath(DecoPaletteXmlUtil.DL_DIR + ((DecoPaletteEntry)this.boxManager.getStampItems().get(j + i * 3)).name + "/" + "box_banner.png");
            }
            catch (OutOfMemoryError localOutOfMemoryError1)
            {
              System.gc();
              logException("didViewLoad(DLB)::BitmapDrawable.createFromPath(box_banner)");
              setResult(95);
              finish();
              return;
            }
          }
        }
        // A null drawable, which createFromPath returns when a file cannot be decoded, leaves the
        // default background.
        if (localObject2 != null)
          ((View)localLinearLayout3.findViewById(R.id.dlbox_image)).setBackgroundDrawable((Drawable)localObject2);
        // An enable value of 0 means ON and any other value means OFF, matching the 0/1 written
        // back in getSelectionItems.
        this.enabledStates[(j + i * 3)] = (0 == ((DecoPaletteEntry)this.boxManager.getStampItems().get(j + i * 3)).enable);
        if (this.enabledStates[(j + i * 3)] != false)
        {
          ((TextView)localLinearLayout3.findViewById(R.id.dlbox_text)).setText("ON");
          ((TextView)localLinearLayout3.findViewById(R.id.dlbox_text)).setTextColor(Color.rgb(249, 121, 145));
        }
        else
        {
          ((TextView)localLinearLayout3.findViewById(R.id.dlbox_text)).setText("OFF");
          ((TextView)localLinearLayout3.findViewById(R.id.dlbox_text)).setTextColor(Color.rgb(190, 190, 190));
        }
        // Stops after the last item so a short final row never reads past the list; with 7 items
        // the third row fills only slot 0.
        if (j + i * 3 + 1 >= this.boxManager.getStampItems().size())
          break;
      }
      localLinearLayout1.addView(localView);
    }
    // i stays 0 only for an empty list, so a single row with its three slots hidden shows the
    // no-item layout instead.
    if (i == 0)
    {
      View localView2;
      try
      {
        localView2 = View.inflate(this, R.layout.dlbox_manage_include, null);
      }
      catch (InflateException localInflateException2)
      {
        System.gc();
        logException("didViewLoad(DLB)::View.inflate()");
        setResult(95);
        finish();
        return;
      }
      localView2.findViewById(R.id.dlbox_layout_0).setVisibility(View.GONE);
      localView2.findViewById(R.id.dlbox_layout_1).setVisibility(View.GONE);
      localView2.findViewById(R.id.dlbox_layout_2).setVisibility(View.GONE);
      localView2.findViewById(R.id.dlbox_no_item_layout).setVisibility(View.VISIBLE);
      localLinearLayout1.addView(localView2);
    }
  }

  public void backPage(View paramView)
  {
    getSelectionItems();
    finish();
  }

  /**
   * The back key (code 4) saves the toggles and finishes, as backPage does; any other key is
   * reported as unhandled.
   */
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    if (paramInt == 4)
    {
      getSelectionItems();
      finish();
      return true;
    }
    return false;
  }

  /**
   * Flips only the label, colour and flag of the tapped box; the new state is saved only when the
   * page is left.
   */
  public void setDLBoxEnable(View paramView)
  {
    if (this.enabledStates[paramView.getId()] != false)
    {
      ((TextView)paramView.findViewById(R.id.dlbox_text)).setText("OFF");
      ((TextView)paramView.findViewById(R.id.dlbox_text)).setTextColor(Color.rgb(190, 190, 190));
      this.enabledStates[paramView.getId()] = false;
      return;
    }
    ((TextView)paramView.findViewById(R.id.dlbox_text)).setText("ON");
    ((TextView)paramView.findViewById(R.id.dlbox_text)).setTextColor(Color.rgb(249, 121, 145));
    this.enabledStates[paramView.getId()] = true;
  }

  /**
   * Builds one single-key map per item, from name to level, in list order; with no items
   * applyLevels is never called.
   */
  private void getSelectionItems()
  {
    ArrayList localArrayList = new ArrayList();
    for (int i = 0; i < this.boxManager.getStampItems().size(); i++)
    {
      HashMap localHashMap = new HashMap();
      String str = ((DecoPaletteEntry)this.boxManager.getStampItems().get(i)).name;
      // 0 marks an enabled box, 1 a disabled one
      localHashMap.put(str, Integer.valueOf(this.enabledStates[i] ? 0 : 1));
      localArrayList.add(localHashMap);
    }
    if (localArrayList.size() > 0)
      this.boxManager.applyLevels(localArrayList);
  }
}
