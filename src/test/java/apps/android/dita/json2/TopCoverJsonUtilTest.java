package apps.android.dita.json2;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

public class TopCoverJsonUtilTest {

    private static String cover(String bg, String start, String finish) {
        return "{\"bg_image_filename\":\"" + bg + "\",\"top_image_filename\":\"top_" + bg
                + "\",\"start_date_time\":\"" + start + "\",\"finish_date_time\":\"" + finish + "\"}";
    }

    @Test
    public void keepsOnlyCoversInTheirPeriod() {
        String json = "{\"top_cover\":{\"version\":3,\"list\":["
                + cover("now.png", "2000.01.01.00.00", "2999.12.31.23.59") + ","
                + cover("later.png", "2999.01.01.00.00", "2999.12.31.23.59") + ","
                + cover("over.png", "2000.01.01.00.00", "2001.01.01.00.00") + "]}}";
        List<TopCoverItem> covers = TopCoverJsonUtil.parseTopCovers(json);
        assertEquals(1, covers.size());
        assertEquals("now.png", covers.get(0).bgImageFileName);
        assertEquals("top_now.png", covers.get(0).topImageFileName);
    }

    @Test
    public void brokenJsonGivesNoCovers() {
        assertEquals(0, TopCoverJsonUtil.parseTopCovers("{\"top_cover\":{\"list\":[{\"bg_image_filename\":1}]}}").size());
    }
}
