package apps.android.dita.json2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EventDecoJsonUtilTest {

    private static String item(int type, String name) {
        return "{\"is_dl\":1,\"stamp_type\":" + type + ",\"stamp_width\":10,\"stamp_height\":10,\"resource_name\":\""
                + name + "\",\"rotate_enabled\":1}";
    }

    @Test
    public void eachPaletteKeepsItsOwnStickers() {
        new EventDecoJsonUtil("{\"eventdeco_list\":{\"palette\":["
                + "{\"dead_line\":\"2999\",\"palette_zip_name\":\"a.zip\",\"item\":[" + item(3, "a1") + "," + item(3, "a2") + "," + item(0, "a3") + "]},"
                + "{\"dead_line\":\"2999\",\"palette_zip_name\":\"b.zip\",\"item\":[" + item(3, "b1") + "]}]}}");
        assertEquals(2, EventDecoJsonUtil.getStampLists().size());
        assertEquals(2, EventDecoJsonUtil.getStampLists().get(0).size());
        assertEquals("b1", EventDecoJsonUtil.getStampLists().get(1).get(0).getLabel());
        assertEquals("[a.zip, b.zip]", EventDecoJsonUtil.getStampZipNames().toString());
        assertEquals("[a.zip]", EventDecoJsonUtil.getPaletteZipNames().toString());
    }
}
