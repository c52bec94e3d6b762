package apps.android.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    @Test
    public void aBoxWithMessagesAndFramesListsEachWithItsOwnInfo() throws Exception {
        File base = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dl");
        File box = new File(base, "4001");
        box.mkdirs();
        write(new File(box, "MessagePaletteInfo_4001.xml"), "<palette><id>41</id><category>1</category><priority>2</priority></palette>");
        write(new File(box, "FramePaletteInfo_4001.xml"), "<palette><id>42</id><category>2</category><priority>5</priority></palette>");

        assertTrue(new DecoPalette(base.getPath() + "/").refresh(RuntimeEnvironment.getApplication()));

        DecoPaletteEntry message = new DecoPaletteXmlUtil().loadPaletteList(new FileInputStream(new File(base, "MessageList.xml"))).get(0);
        DecoPaletteEntry frame = new DecoPaletteXmlUtil().loadPaletteList(new FileInputStream(new File(base, "FrameList.xml"))).get(0);
        assertEquals(".4001", message.name);
        assertEquals(41, message.id);
        assertEquals(2, message.priority);
        assertEquals(42, frame.id);
    }

    private static void write(File file, String text) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes("UTF-8"));
        out.close();
    }
}
