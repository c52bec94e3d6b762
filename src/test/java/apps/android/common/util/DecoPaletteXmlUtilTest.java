package apps.android.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DecoPaletteXmlUtilTest {

    @Test
    public void savedPaletteListLoadsBackInOrder() {
        ArrayList<DecoPaletteEntry> list = new ArrayList<DecoPaletteEntry>();
        for (int i = 0; i < 2; i++) {
            DecoPaletteEntry e = new DecoPaletteEntry();
            e.name = "stamp" + i;
            e.category = 3;
            e.id = 10 + i;
            e.priority = i;
            e.enable = 1 - i;
            e.sample = "sample" + i + ".png";
            e.background = "bg" + i + ".png";
            list.add(e);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertTrue(new DecoPaletteXmlUtil().savePaletteList(out, list));

        ArrayList<DecoPaletteEntry> back = new DecoPaletteXmlUtil().loadPaletteList(new ByteArrayInputStream(out.toByteArray()));
        assertEquals(2, back.size());
        assertEquals("stamp1", back.get(1).name);
        assertEquals(11, back.get(1).id);
        assertEquals(0, back.get(1).enable);
        assertEquals("bg0.png", back.get(0).background);
    }
}
