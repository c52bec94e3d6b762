package apps.android.dita.json2;

import static org.junit.Assert.assertEquals;

import apps.android.dita.model.TopDecoItem;

import java.util.List;

import org.json.JSONException;
import org.junit.Test;

public class DecoListParserTest {

    private static final String RESPONSE = "{\"shop_version\":3,"
            + "\"top_deco\":{\"list\":[{\"file_name\":\"deco_1.png\",\"action_param\":\"10213\",\"main_text\":\"New\"},"
            + "{\"file_name\":\"deco_2.png\"}]},"
            + "\"top_feature\":{\"file_name\":\"feature.png\",\"action_param\":\"browser\",\"main_text\":\"Poem\"}}";

    @Test
    public void readsTheTopDecoIconsAndTheFeatureIcon() throws JSONException {
        List<TopDecoItem> decos = DecoListParser.parseTopDecoList(RESPONSE);
        assertEquals(2, decos.size());
        assertEquals("deco_1.png", decos.get(0).getFileName());
        assertEquals("10213", decos.get(0).getActionParam());
        assertEquals("New", decos.get(0).getMainText());
        // MainActivity compares the action param with "" to pick the icon title
        assertEquals("", decos.get(1).getActionParam());

        TopDecoItem feature = DecoListParser.parseTopFeature(RESPONSE);
        assertEquals("feature.png", feature.getFileName());
        assertEquals("browser", feature.getActionParam());
    }

    @Test(expected = JSONException.class)
    public void noSavedResponseIsAJsonException() throws JSONException {
        DecoListParser.parseTopDecoList("");
    }
}
