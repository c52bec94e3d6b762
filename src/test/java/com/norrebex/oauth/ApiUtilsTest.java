package com.norrebex.oauth;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiUtilsTest {

    private String[] languageAndCode(String qualifiers) {
        RuntimeEnvironment.setQualifiers(qualifiers);
        Context context = RuntimeEnvironment.getApplication();
        return new String[] { ApiUtils.getLanguage(context), ApiUtils.getLangCode(context) };
    }

    @Test
    public void languagesAreNamedAsTheServerAndPagesNameThem() {
        assertEquals("ja/ja", String.join("/", languageAndCode("ja-rJP")));
        assertEquals("zt/zt", String.join("/", languageAndCode("zh-rTW")));
        assertEquals("zs/zs", String.join("/", languageAndCode("zh-rCN")));
        // a language the server has no texts for is asked in English
        assertEquals("fr/en", String.join("/", languageAndCode("fr-rFR")));
    }
}
