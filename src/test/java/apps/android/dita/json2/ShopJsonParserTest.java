package apps.android.dita.json2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import apps.android.dita.model.shop.ContentItem;

import java.util.List;

import org.junit.Test;

public class ShopJsonParserTest {

    private static String content(int id) {
        return "{\"shop_id\":\"s1\",\"contents_id\":\"c" + id + "\",\"image_package\":\"pkg" + id + ".png\","
                + "\"image_list\":\"list" + id + ".png\",\"contents_caption\":\"Deco " + id + "\",\"contents_point\":\"" + (10 * id)
                + "\",\"contents_candy\":\"" + id + "\",\"contents_dlcondition\":\"2\",\"contents_new\":\"" + (id % 2)
                + "\",\"purchased\":\"0\"}";
    }

    private static final String CATALOGUE = "{\"feature\":["
            + "{\"start_at\":\"2000-01-01 00:00:00\",\"expire_at\":\"2999-12-31 23:59:59\",\"image_path\":\"now.png\",\"banner_id\":\"b1\",\"action\":\"category\",\"param\":\"poem\"},"
            + "{\"start_at\":\"2000-01-01 00:00:00\",\"expire_at\":\"2001-01-01 00:00:00\",\"image_path\":\"old.png\",\"banner_id\":\"b2\",\"action\":\"url\",\"param\":\"x\"}],"
            + "\"contents\":[" + content(1) + "," + content(2) + "," + content(3) + "]}";

    @Test
    public void firstPageHasTheRunningBannersThenTheContents() throws Exception {
        List<ContentItem> page = ShopJsonParser.parseFeatureAndContents(CATALOGUE, "http://shop/", 1, 2);
        assertEquals(3, page.size());
        assertEquals(2, page.get(0).getItemType());
        assertEquals(1, page.get(0).getFeatureBanners().size());
        assertEquals("http://shop/now.png", page.get(0).getFeatureBanners().get(0).getImageUrl());
        assertEquals("poem", page.get(0).getFeatureBanners().get(0).getParam());

        ContentItem second = page.get(2);
        assertEquals(1, second.getItemType());
        assertEquals("c2", second.getContentId());
        assertEquals("http://shop/pkg2.png", second.getIconPath());
        assertEquals(20, second.getCoinPrice());
        assertEquals(2, second.getPriceType());
        assertTrue(page.get(1).isNew());
    }

    @Test
    public void laterPagesSkipTheBannersAndStartAtTheirIndex() throws Exception {
        List<ContentItem> page = ShopJsonParser.parseFeatureAndContents(CATALOGUE, "http://shop/", 3, 4);
        assertEquals(2, page.size());
        assertEquals("c2", page.get(0).getContentId());
        assertEquals("c3", page.get(1).getContentId());
    }
}
