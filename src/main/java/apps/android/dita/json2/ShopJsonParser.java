/*
 * Turns the shop server's JSON responses into list rows, detail objects, reward rows and user
 * values, and into DownloadItem lists that pair a server URL with a local directory, file name and
 * path under contentsUrl. Most display parsers have an image counterpart that walks the same rows
 * with the same paging arithmetic: parseFeatureAndContents with parseFeatureImages, parseContents
 * with parseContentImagePage, parseCustomCategoryContents with parseCustomCategoryImages, and
 * parseContentDetail with parseContentImages. Validity windows are read through parseDateMillis,
 * which returns -1 when a date cannot be parsed. parseRewards is the only method that keeps state
 * between calls, through DecoShopPrefs. Everything else is static and reads only its arguments.
 */
package apps.android.dita.json2;

import android.content.Context;

import com.norrebex.oauth.ApiUtils;
import com.sahsdffsdgjiuweg.ernge93.R;

import apps.android.common.util.StorageUtil;
import apps.android.dita.model.shop.CategoryItem;
import apps.android.dita.model.shop.CoinRewardItem;
import apps.android.dita.model.shop.ContentItem;
import apps.android.dita.model.shop.DownloadItem;
import apps.android.dita.model.shop.FeatureBanner;
import apps.android.dita.model.shop.RecommendItem;
import apps.android.dita.model.shop.ShopProduct;
import apps.android.dita.model.UserInfo;
import apps.android.dita.prefs.DecoShopPrefs;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.norrebex.oauth.ApiBase;

public class ShopJsonParser {

    /**
     * Parse featured and content
     *
     * @param jsonStr
     * @param contentsUrl
     * @return contentItems
     */
    @SneakyThrows
    public static List<ContentItem> parseFeatureAndContents(final String jsonStr, final String contentsUrl,
                                                            int intStartIndex, final int intEndIndex) throws JSONException {
        // Builds one page of list rows. On the first page (intStartIndex 1), an optional header
        // row of type 2 comes first and holds every feature banner whose window includes the
        // current time. Content rows of type 1 from "contents" follow. intStartIndex is 1-based,
        // and intEndIndex is an exclusive 0-based row bound once the shifts below are applied.
        List<FeatureBanner> featuredItemList = new ArrayList<>();
        List<ContentItem> contentItems = new ArrayList<>();

        JSONObject jsonObject = new JSONObject(jsonStr);
        JSONArray jsonfeatures = jsonObject.getJSONArray("feature");
        // This one ContentItem becomes the header row, and it is added only if at least one banner
        // passes the date check. The content loop replaces it with a new object for each row, so
        // the header is never overwritten.
        ContentItem item = new ContentItem();

        // The first-page branch depends only on intStartIndex being 1. When it is 1 but every
        // banner is outside its window, no header row is added and the index is not shifted, so
        // contents still begin at row 0.
        if(1 == intStartIndex && jsonfeatures.length() > 0) {
            for(int j=0; j < jsonfeatures.length(); j++) {
                JSONObject jsonfeature = jsonfeatures.getJSONObject(j);
                SimpleDateFormat sdf = new SimpleDateFormat();
                sdf.setLenient(true);
                sdf.applyPattern("yyyy-MM-dd HH:mm:ss");
                // parseDateMillis returns -1 for text that does not match "yyyy-MM-dd HH:mm:ss".
                // The check below drops the banner if either bound is -1, so a bad date hides the
                // banner instead of failing the page.
                long startAt = parseDateMillis(jsonfeature.getString("start_at"));
                long expireAt = parseDateMillis(jsonfeature.getString("expire_at"));
                // The window check below includes both ends, so a banner still shows at the exact
                // millisecond of its expire_at.
                if(startAt != -1 && expireAt != -1) {
                    // 現在日時の取得
                    long now = new Date().getTime();
                    // 有効期間内の場合はfeatureに追加
                    if (now >= startAt && now <= expireAt) {
                        String strImage = jsonfeature.getString("image_path");
                        FeatureBanner feature = new FeatureBanner();

                        // Server paths are appended to contentsUrl with no separator added. For
                        // example, "base/" plus "a/b.png" gives "base/a/b.png", so contentsUrl
                        // must end with its own separator.
                        feature.setImageUrl(contentsUrl + strImage);
                        feature.setBannerId(jsonfeature.getString("banner_id"));
                        feature.setAction(jsonfeature.getString("action"));
                        feature.setParam(jsonfeature.getString("param"));

                        featuredItemList.add(feature);
                    }
                }
            }
            if(featuredItemList.size() > 0) {
                item.setFeatureBanners(featuredItemList);
                // header feature item
                item.setItemType(2);
                contentItems.add(item);
            }
        }
        else {
            // featureが返ってきた時はindexを1つ前に
            if(jsonfeatures.length() > 0) {
                // This shift happens on any later page whose response contains features, whether
                // or not a banner is currently valid. The page start moves back one row to account
                // for the header row the first page carried.
                intStartIndex--;
            }
        }

        // コンテンツ情報
        JSONArray jsonArray = jsonObject.getJSONArray("contents");
        // Nothing is parsed when there are no contents or the start is past them. For example, 5
        // contents with an adjusted intStartIndex of 8 gives 5 < 7, and the method returns only
        // the header, if any.
        if (jsonArray.length() == 0 || jsonArray.length() < intStartIndex - 1) {
            // nothing
        }
        else {
            // Converts the 1-based start to a 0-based row. Traced with features present and
            // intEndIndex 20: intStartIndex 11 became 10 above and becomes 9 here, so rows 9 to 19
            // are read. Without features, 11 becomes 10 here and rows 10 to 19 are read.
            intStartIndex = intStartIndex - 1;

            // The end is clamped to the array length so getJSONObject never reads past the last
            // row. If the clamped end is not above the start, the loop adds nothing.
            int loopEndCount = intEndIndex;
            if (jsonArray.length() < intEndIndex) {
                loopEndCount = jsonArray.length();
            }

            for (int i = intStartIndex; i < loopEndCount; i++) {
                item = new ContentItem();
                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                String strImage = jsonObject2.getString("image_package");
                String strImageList = jsonObject2.getString("image_list");

                // content item
                item.setItemType(1);
                item.setShopId(jsonObject2.getString("shop_id"));
                item.setContentsId(jsonObject2.getString("contents_id"));
                item.setPackageImageUrl(contentsUrl + strImage);
                item.setCaption(jsonObject2.getString("contents_caption"));
                item.setListImageUrl(contentsUrl + strImageList);
                // Counters arrive as JSON strings and go through Integer.parseInt. A non-numeric
                // value throws NumberFormatException, and the whole page fails rather than
                // skipping that row.
                item.setPoint(Integer.parseInt(jsonObject2.getString("contents_point")));
                item.setCandy(Integer.parseInt(jsonObject2.getString("contents_candy")));
                item.setDownloadCondition(Integer.parseInt(jsonObject2.getString("contents_dlcondition")));
                // Each flag is true only for the exact string "1". Values such as "true", "0" or
                // an empty string all give false.
                item.setNew("1".equals(jsonObject2.getString("contents_new")));
                item.setPurchased("1".equals(jsonObject2.getString("purchased")));
                contentItems.add(item);
            }
        }

        return contentItems;
    }

    /**
     * Get contents detail
     *
     * @param jsonStr
     * @param contentsUrl
     * @param intContentId
     * @return contentItem
     */
    @SneakyThrows
    public static ContentItem parseContentDetail(final String jsonStr, final String contentsUrl, int intContentId) throws JSONException {
        // Scans "contents" for the first row whose numeric contents_id equals intContentId and
        // fills one ContentItem with its detail, counters and sample image URLs. When no row
        // matches, the unfilled ContentItem created here is returned rather than null, and no item
        // type is ever set on it.
        ContentItem contentItem = new ContentItem();

        JSONObject jsonObject = new JSONObject(jsonStr);
        JSONArray jsonArray = jsonObject.getJSONArray("contents");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
            // Ids are compared as integers, so "007" matches 7. A non-numeric contents_id on any
            // row checked before the match throws and ends the search.
            if (intContentId != Integer.parseInt(jsonObject1.getString("contents_id"))) {
                continue;
            }

            String strImage = jsonObject1.getString("image_package");
            String strImageSampleLeft = jsonObject1.getString("image_sample_left");
            String strImageSampleRight = jsonObject1.getString("image_sample_right");
            String strImageSampleModal = jsonObject1.getString("image_sample_content");
            contentItem.setShopId(jsonObject1.getString("shop_id"));
            contentItem.setContentsId(jsonObject1.getString("contents_id"));
            contentItem.setPackageImageUrl(contentsUrl + strImage);
            contentItem.setCaption(jsonObject1.getString("contents_caption"));
            contentItem.setPoint(Integer.parseInt(jsonObject1.getString("contents_point")));
            contentItem.setCandy(Integer.parseInt(jsonObject1.getString("contents_candy")));
            contentItem.setDetail(jsonObject1.getString("contents_detail"));
            contentItem.setDownloadCondition(Integer.parseInt(jsonObject1.getString("contents_dlcondition")));
            contentItem.setSampleLeftImageUrl(contentsUrl + strImageSampleLeft);
            contentItem.setSampleRightImageUrl(contentsUrl + strImageSampleRight);
            contentItem.setSampleContentImageUrl(contentsUrl + strImageSampleModal);
            contentItem.setNew("1".equals(jsonObject1.getString("contents_new")));
            contentItem.setPurchased("1".equals(jsonObject1.getString("purchased")));

            // Each id in "recommend" is looked up in the same "contents" array. An id with no row
            // there still adds an unfilled RecommendItem, so this list always has as many entries
            // as the recommend array.
            List<RecommendItem> recommendItems = new ArrayList<>();
            JSONArray recommendArray = jsonObject1.getJSONArray("recommend");
            for (int n = 0; n < recommendArray.length(); n++) {
                recommendItems.add(parseRecommendItem(jsonArray, contentsUrl, Integer.parseInt(recommendArray.getString(n))));
            }
            contentItem.setRecommendItems(recommendItems);

            // Stops at the first matching row; later rows with the same contents_id are ignored.
            break;
        }
        return contentItem;
    }

    /**
     * 推奨コンテンツ情報
     *
     * @param recommendContentArray
     * @param contentsUrl
     * @param intReccontentId
     * @return recoomendItem
     */
    @SneakyThrows
    private static RecommendItem parseRecommendItem(final JSONArray recommendContentArray,
                                                    final String contentsUrl, int intReccontentId) {
        // Searches the given array for the first row whose contents_id equals intReccontentId and
        // copies its list fields. It returns an unfilled RecommendItem when nothing matches. Each
        // call rescans from the start, so n recommendations over m rows cost about n × m
        // comparisons.
        RecommendItem recoomendItem = new RecommendItem();

        for (int i = 0; i < recommendContentArray.length(); i++) {
            JSONObject jsonObject = recommendContentArray.getJSONObject(i);
            int intReccontentId2 = Integer.parseInt(jsonObject.getString("contents_id"));
            if (intReccontentId != intReccontentId2) {
                continue;
            }

            String strImage = jsonObject.getString("image_package");
            String strImageList = jsonObject.getString("image_list");
            // Stores the parsed integer rather than the original string, so "007" is kept as 7.
            recoomendItem.setContentsId(intReccontentId2);
            recoomendItem.setCaption(jsonObject.getString("contents_caption"));
            recoomendItem.setCandy(Integer.parseInt(jsonObject.getString("contents_candy")));
            recoomendItem.setPoint(Integer.parseInt(jsonObject.getString("contents_point")));
            recoomendItem.setDownloadCondition(Integer.parseInt(jsonObject.getString("contents_dlcondition")));
            recoomendItem.setPackageImageUrl(contentsUrl + strImage);
            recoomendItem.setListImageUrl(contentsUrl + strImageList);
            recoomendItem.setNew("1".equals(jsonObject.getString("contents_new")));
            recoomendItem.setPurchased("1".equals(jsonObject.getString("purchased")));

            break;
        }
        return recoomendItem;
    }

    /**
     * Get category
     *
     * @param jsonStr
     * @param contentsUrl
     * @return categoryItems
     */
    @SneakyThrows
    public static List<CategoryItem> parseCategories(final String jsonStr, final String contentsUrl) throws JSONException {
        // Creates one CategoryItem per "category" entry, in array order. An empty array gives an
        // empty list, and a missing key in any entry throws and loses the whole list.
        List<CategoryItem> categoryItems = new ArrayList<>();
        JSONObject jsonObject = new JSONObject(jsonStr);
        JSONArray jsonArray = jsonObject.getJSONArray("category");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
            CategoryItem categoryItem = new CategoryItem();
            categoryItem.setImageUrl(contentsUrl + jsonObject1.getString("image_path"));
            categoryItem.setType(jsonObject1.getString("type"));
            categoryItem.setName(jsonObject1.getString("name"));
            categoryItem.setLabel(jsonObject1.getString("label"));
            categoryItems.add(categoryItem);
        }
        return categoryItems;
    }

    /**
     * Get custom category contents
     *
     * @param jsonStr
     * @param strCategoryName
     * @param contentsUrl
     * @param intStartIndex
     * @param intEndIndex
     * @return contentItems
     */
    @SneakyThrows
    public static List<ContentItem> parseCustomCategoryContents(final String jsonStr, final String strCategoryName,
                                                               final String contentsUrl, final int intStartIndex, int intEndIndex) throws JSONException {
        // Collects every row for one category name, then cuts one page out of them. rawContents
        // index 0 holds the category header when it applies, followed by each content whose
        // category_name array contains strCategoryName, in "contents" order.
        List<ContentItem> rawContents = new ArrayList<>();
        List<ContentItem> contentItems = new ArrayList<>();

        JSONObject rootObject = new JSONObject(jsonStr);
        JSONArray jsonArray = rootObject.getJSONArray("contents");
        JSONArray jsonArray2 = rootObject.getJSONArray("category_custom");

        // An empty "contents" array returns no rows, even on the first page where a category
        // header could otherwise be shown.
        if (jsonArray.length() == 0) {
            return contentItems;
        }
        else {
            // 表示が一番の場合はCategoryの画像載せる
            if(1 == intStartIndex) {
                // Only the first custom-category entry with a matching name is used. Its header
                // row has no item type and no content fields, only the top image URL and the
                // description.
                if (jsonArray2.length() != 0) {
                    for (int i = 0; i < jsonArray2.length(); i++) {
                        JSONObject categoryObject = jsonArray2.getJSONObject(i);
                        if (strCategoryName.equals(categoryObject.getString("name"))) {
                            String strImage = categoryObject.getString("top_image_path");
                            ContentItem categoryItem = new ContentItem();
                            categoryItem.setCategoryTopImageUrl(contentsUrl + strImage);
                            categoryItem.setCategoryDescription(categoryObject.getString("description"));
                            rawContents.add(categoryItem);
                            // Adding one to the end keeps a full page of content rows beside the
                            // header. With intStartIndex 1 and intEndIndex 10, the slice is rows 0
                            // to 10: the header plus contents 0 to 9. Later pages have no header,
                            // so intStartIndex 11 and intEndIndex 20 take rows 10 to 19, which are
                            // contents 10 to 19.
                            intEndIndex++;
                            break;
                        }
                    }
                }
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                JSONArray categorysArray = jsonObject1.getJSONArray("category_name");
                // A content is added once for each matching entry in its category_name array, so a
                // name listed twice there produces two identical rows.
                for (int j = 0; j < categorysArray.length(); j++) {
                    if(!strCategoryName.equals(categorysArray.getString(j))) {
                        continue;
                    }
                    ContentItem item = new ContentItem();
                    String strImage = jsonObject1.getString("image_package");
                    String strImageList = jsonObject1.getString("image_list");
                    item.setShopId(jsonObject1.getString("shop_id"));
                    item.setContentsId(jsonObject1.getString("contents_id"));
                    item.setPackageImageUrl(contentsUrl + strImage);
                    item.setCaption(jsonObject1.getString("contents_caption"));
                    item.setListImageUrl(contentsUrl + strImageList);
                    item.setPoint(Integer.parseInt(jsonObject1.getString("contents_point")));
                    item.setCandy(Integer.parseInt(jsonObject1.getString("contents_candy")));
                    item.setDownloadCondition(Integer.parseInt(jsonObject1.getString("contents_dlcondition")));
                    item.setNew("1".equals(jsonObject1.getString("contents_new")));
                    item.setPurchased("1".equals(jsonObject1.getString("purchased")));
                    rawContents.add(item);
                }
            }

            // A start past the collected rows returns an empty page. With 10 collected rows,
            // intStartIndex 11 returns here, while intStartIndex 10 passes and yields only row 9.
            if(rawContents.size() < intStartIndex) {
                return contentItems;
            }

            int loopEndCount = intEndIndex;
            if (rawContents.size() < intEndIndex) {
                loopEndCount = rawContents.size();
            }
            // The minus one converts the 1-based start. The page holds the same ContentItem
            // objects as rawContents, not copies.
            for (int i = intStartIndex - 1; i < loopEndCount; i++) {
                contentItems.add(rawContents.get(i));
            }
        }

        return contentItems;
    }

    /**
     * Parse contents
     *
     * @param jsonStr
     * @param contentsUrl
     * @param intStartIndex
     * @param intEndIndex
     * @return contentItems
     */
    @SneakyThrows
    public static List<ContentItem> parseContents(final String jsonStr, final String contentsUrl,
                                                  final int intStartIndex, final int intEndIndex) throws JSONException {
        // Unlike the two methods above, intStartIndex is used directly as a 0-based row index,
        // with no feature or header adjustment, and intEndIndex is exclusive. For example, 0 and
        // 10 give rows 0 to 9. No item type is set on these rows.
        List<ContentItem> contentItems = new ArrayList<>();
        JSONObject jsonObject = new JSONObject(jsonStr);
        JSONArray jsonArray = jsonObject.getJSONArray("contents");

        if (jsonArray.length() == 0) {
            return contentItems;
        }
        else {
            // If intStartIndex is at or past the clamped end, the loop adds nothing, so an
            // out-of-range start gives an empty list instead of an exception. A negative start
            // would throw from getJSONObject.
            int loopEndCount = intEndIndex;
            if (jsonArray.length() < intEndIndex) {
                loopEndCount = jsonArray.length();
            }
            for (int i = intStartIndex; i < loopEndCount; i++) {
                ContentItem item = new ContentItem();
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                String strImage = jsonObject1.getString("image_package");
                String strImageList = jsonObject1.getString("image_list");
                item.setShopId(jsonObject1.getString("shop_id"));
                item.setContentsId(jsonObject1.getString("contents_id"));
                item.setPackageImageUrl(contentsUrl + strImage);
                item.setCaption(jsonObject1.getString("contents_caption"));
                item.setListImageUrl(contentsUrl + strImageList);
                item.setPoint(Integer.parseInt(jsonObject1.getString("contents_point")));
                item.setCandy(Integer.parseInt(jsonObject1.getString("contents_candy")));
                item.setDownloadCondition(Integer.parseInt(jsonObject1.getString("contents_dlcondition")));
                item.setNew("1".equals(jsonObject1.getString("contents_new")));
                item.setPurchased("1".equals(jsonObject1.getString("purchased")));
                contentItems.add(item);
            }
        }

        return contentItems;
    }

    /**
     * Build the coin menu items (Japanese locale only)
     *
     * @return coin items
     */
    public static List<CoinRewardItem> buildCoinItems(Context context) {
        // Builds fixed menu rows from app resources, without any JSON. Any language other than
        // "ja" from ApiUtils.getLanguage gives an empty list.
        List<CoinRewardItem> coinItems = new ArrayList<>();

        String language = ApiUtils.getLanguage(context);
        if ("ja".equals(language)) {
            CoinRewardItem item1 = new CoinRewardItem();
            // All three rows have item type 2 and are told apart by sub type: 0 for buying coins,
            // 1 for free coins and 2 for the movie offer, in that list order.
            item1.setItemType(2);
            item1.setSubType(0);
            item1.setIconResId(R.drawable.collect_coin);
            item1.setTitle(context.getString(R.string.native_decoshop_coin_buy));
            coinItems.add(item1);

            CoinRewardItem item2 = new CoinRewardItem();
            item2.setItemType(2);
            item2.setSubType(1);
            item2.setIconResId(R.drawable.collect_coin_free_2);
            item2.setTitle(context.getString(R.string.native_decoshop_free_coin_get));
            coinItems.add(item2);

            CoinRewardItem item3 = new CoinRewardItem();
            item3.setItemType(2);
            item3.setSubType(2);
            item3.setIconResId(R.drawable.collect_coin_movie);
            item3.setTitle(context.getString(R.string.native_decoshop_free_coin_get_movie));
            coinItems.add(item3);
        }
        return coinItems;
    }

    /**
     * Parse feature images
     *
     * @param jsonStr
     * @param contentsUrl
     * @param intStartIndex
     * @param intEndIndex
     * @return downloadItems
     */
    @SneakyThrows
    public static List<DownloadItem> parseFeatureImages(final String jsonStr, final String contentsUrl,
                                                        int intStartIndex, final int intEndIndex) throws JSONException {
        // Lists the files needed for a page of parseFeatureAndContents: one per feature on the
        // first page, then two per content row. Every feature is included whatever its start_at
        // and expire_at, unlike the banner list, which keeps only banners inside their window.
        List<DownloadItem> downloadItems = new ArrayList<>();
        JSONObject jsonObject = new JSONObject(jsonStr);
        JSONArray jsonfeatures = jsonObject.getJSONArray("feature");

        if(1 == intStartIndex && jsonfeatures.length() != 0) {
            for (int j = 0; j < jsonfeatures.length(); j++) {
                DownloadItem item = new DownloadItem();
                JSONObject jsonfeature = jsonfeatures.getJSONObject(j);
                // The path is wrapped in File only to split it. "f/a.png" gives parent "f" and
                // name "a.png". A bare "a.png" has a null parent, so the directory falls back to
                // contentsUrl.
                File fileFeature = new File(jsonfeature.getString("image_path"));

                // feature
                item.setUrl(ApiBase.getServerAddress() + "/static/shop/feature/" + fileFeature.getPath());
                // The local directory and path join contentsUrl to the server path with no
                // separator inserted, while the download URL adds "/static/shop/feature/" between
                // the server address and the same path.
                item.setDirPath("".equals(fileFeature.getParent()) || fileFeature.getParent() == null
                        ? contentsUrl : contentsUrl + fileFeature.getParent());
                item.setFileName(fileFeature.getName());
                item.setFilePath(contentsUrl + fileFeature.getPath());

                downloadItems.add(item);
            }
        }
        else {
            // featureが返ってきた時はindexを1つ前に
            if (jsonfeatures.length() > 0) {
                // This is the same shift as in parseFeatureAndContents, so both methods cover the
                // same content rows for a page. With features present, intStartIndex 11 becomes
                // 10, and the loop below starts at row 9.
                intStartIndex--;
            }
        }

        JSONArray jsonArray = jsonObject.getJSONArray("contents");
        if (jsonArray.length() == 0) {
            return downloadItems;
        }
        else if(jsonArray.length() < intStartIndex) {
            return downloadItems;
        }
        else {
            int loopEndCount = intEndIndex;
            if (jsonArray.length() < intEndIndex) {
                loopEndCount = jsonArray.length();
            }
            // Each content row adds its package image and then its list image, so a page of n rows
            // gives 2n items after any feature items.
            for (int i = intStartIndex - 1; i < loopEndCount; i++) {
                DownloadItem item = new DownloadItem();
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                // package
                File filePackage = new File(jsonObject1.getString("image_package"));
                item.setUrl(ApiBase.getServerAddress() + "/static/shop/deco/" + filePackage.getPath());
                item.setDirPath("".equals(filePackage.getParent()) || filePackage.getParent() == null
                        ? contentsUrl : contentsUrl + filePackage.getParent());
                item.setFileName(filePackage.getName());
                item.setFilePath(contentsUrl + filePackage.getPath());
                downloadItems.add(item);

                // list
                DownloadItem item2 = new DownloadItem();
                File fileList = new File(jsonObject1.getString("image_list"));
                item2.setUrl(ApiBase.getServerAddress() + "/static/shop/deco/" + fileList.getPath());
                item2.setDirPath("".equals(fileList.getParent()) || fileList.getParent() == null
                        ? contentsUrl : contentsUrl + fileList.getParent());
                item2.setFileName(fileList.getName());
                item2.setFilePath(contentsUrl + fileList.getPath());
                downloadItems.add(item2);

            }
        }
        return downloadItems;
    }

    /**
     * Parse content images
     *
     * @param jsonStr
     * @param contentsUrl
     * @param intContentsId
     * @return downloadItems
     */
    @SneakyThrows
    public static List<DownloadItem> parseContentImages(final String jsonStr, final String contentsUrl,
                                                        final int intContentsId) {
        // Collects the downloads for one content's detail screen: its sample, package and
        // sample-content images, then the package and list images of each recommended content. Ids
        // are compared as integers and only the first matching row is used. No match gives an
        // empty list.
        List<DownloadItem> downloadItems = new ArrayList<>();
        JSONObject jsonObject = new JSONObject(jsonStr);
        JSONArray jsonArray = jsonObject.getJSONArray("contents");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
            if (intContentsId != Integer.parseInt(jsonObject1.getString("contents_id"))) {
                continue;
            }

            // Items are added in this order: left sample, right sample, package, right sample
            // again, sample content, then recommendations in the order of the "recommend" array.
            File fileSampleLeft = new File(jsonObject1.getString("image_sample_left"));
            DownloadItem itemSampleLeft = new DownloadItem();
            itemSampleLeft.setUrl(ApiBase.getServerAddress() + "/static/shop/deco/" + fileSampleLeft.getPath());
            itemSampleLeft.setFileName(fileSampleLeft.getName());
            itemSampleLeft.setDirPath(("".equals(fileSampleLeft.getParent()) || fileSampleLeft.getParent() == null)
                    ? contentsUrl : contentsUrl + fileSampleLeft.getParent());
            itemSampleLeft.setFilePath(contentsUrl + fileSampleLeft.getPath());
            downloadItems.add(itemSampleLeft);

            File fileSampleRight = new File(jsonObject1.getString("image_sample_right"));
            DownloadItem itemSampleRight = new DownloadItem();
            itemSampleRight.setUrl(ApiBase.getServerAddress() + "/static/shop/deco/" + fileSampleRight.getPath());
            itemSampleRight.setFileName(fileSampleRight.getName());
            itemSampleRight.setDirPath(("".equals(fileSampleRight.getParent()) || fileSampleRight.getParent() == null)
                    ? contentsUrl : contentsUrl + fileSampleRight.getParent());
            itemSampleRight.setFilePath(contentsUrl + fileSampleRight.getPath());
            downloadItems.add(itemSampleRight);

            File filePackage = new File(jsonObject1.getString("image_package"));
            DownloadItem itemPackage = new DownloadItem();
            itemPackage.setUrl(ApiBase.getServerAddress() + "/static/shop/deco/" + filePackage.getPath());
            itemPackage.setFileName(filePackage.getName());
            itemPackage.setDirPath(("".equals(filePackage.getParent()) || filePackage.getParent() == null)
                    ? contentsUrl : contentsUrl + filePackage.getParent());
            itemPackage.setFilePath(contentsUrl + filePackage.getPath());
            downloadItems.add(itemPackage);

            // Adds a second item for the right sample with the same URL, file name and paths as
            // the one above, so the list contains that file twice.
            DownloadItem itemSampleRight2 = new DownloadItem();
            itemSampleRight2.setUrl(ApiBase.getServerAddress() + "/static/shop/deco/" + fileSampleRight.getPath());
            itemSampleRight2.setFileName(fileSampleRight.getName());
            itemSampleRight2.setDirPath(("".equals(fileSampleRight.getParent()) || fileSampleRight.getParent() == null)
                    ? contentsUrl : contentsUrl + fileSampleRight.getParent());
            itemSampleRight2.setFilePath(contentsUrl + fileSampleRight.getPath());
            downloadItems.add(itemSampleRight2);

            // コンテンツ詳細
            File fileSampleContent = new File(jsonObject1.getString("image_sample_content"));
            DownloadItem itemSampleContent = new DownloadItem();
            itemSampleContent.setUrl(ApiBase.getServerAddress() + "/static/shop/deco/" + fileSampleContent.getPath());
            itemSampleContent.setFileName(fileSampleContent.getName());
            itemSampleContent.setDirPath(("".equals(fileSampleContent.getParent()) || fileSampleContent.getParent() == null)
                    ? contentsUrl : contentsUrl + fileSampleContent.getParent());
            itemSampleContent.setFilePath(contentsUrl + fileSampleContent.getPath());
            downloadItems.add(itemSampleContent);

            // おすすめ壁紙
            JSONArray recommendAry = jsonObject1.getJSONArray("recommend");
            for (int n = 0; n < recommendAry.length(); n++) {
                // Recommendation ids are looked up in the full "contents" array. An id with no row
                // adds nothing here, whereas parseContentDetail still adds an unfilled
                // RecommendItem for it.
                downloadItems.addAll(parseRecommendImages(jsonArray, contentsUrl, Integer.parseInt(recommendAry.getString(n))));
            }

            // Only the first row with the requested id is expanded; later duplicates are ignored.
            break;
        }
        return downloadItems;
    }

    /**
     * おすすめ壁紙画像取得
     *
     * @param recommendContentsArray
     * @param contentsUrl
     * @param intReccontentId
     * @return downloadItems
     */
    @SneakyThrows
    private static List<DownloadItem> parseRecommendImages(final JSONArray recommendContentsArray,
                                                           final String contentsUrl,
                                                           int intReccontentId) {
        // Returns the package and list downloads for the first row whose contents_id equals
        // intReccontentId, in that order, or an empty list when no row matches. A non-numeric
        // contents_id on a row checked earlier throws.
        List<DownloadItem> downloadItems = new ArrayList<>();
        for (int j = 0; j < recommendContentsArray.length(); j++) {
            JSONObject jsonObject2 = recommendContentsArray.getJSONObject(j);
            if (intReccontentId != Integer.parseInt(jsonObject2.getString("contents_id"))) {
                continue;
            }

            File filePackage = new File(jsonObject2.getString("image_package"));
            DownloadItem itemPackage = new DownloadItem();
            itemPackage.setUrl(ApiBase.getServerAddress() + "/static/shop/deco/" + filePackage.getPath());
            itemPackage.setFileName(filePackage.getName());
            itemPackage.setDirPath(("".equals(filePackage.getParent()) || filePackage.getParent() == null)
                    ? contentsUrl : contentsUrl + filePackage.getParent());
            itemPackage.setFilePath(contentsUrl + filePackage.getPath());
            downloadItems.add(itemPackage);

            File fileList = new File(jsonObject2.getString("image_list"));
            DownloadItem itemList = new DownloadItem();
            itemList.setUrl(ApiBase.getServerAddress() + "/static/shop/deco/" + fileList.getPath());
            itemList.setFileName(fileList.getName());
            itemList.setDirPath(("".equals(fileList.getParent()) || fileList.getParent() == null)
                    ? contentsUrl : contentsUrl + fileList.getParent());
            itemList.setFilePath(contentsUrl + fileList.getPath());
            downloadItems.add(itemList);

            break;
        }
        return downloadItems;
    }

    /**
     * Parse category images
     *
     * @param jsonStr
     * @param contentsUrl
     * @return downloadItems
     */
    @SneakyThrows
    public static List<DownloadItem> parseCategoryImages(final String jsonStr, final String contentsUrl) {
        // Creates one download per "category" entry, fetched from the server's category folder.
        // For ordinary paths the local file path is the same contentsUrl plus image_path string
        // that parseCategories uses as its image URL.
        List<DownloadItem> downloadItems = new ArrayList<>();
        JSONObject jsonObject = new JSONObject(jsonStr);
        JSONArray jsonArray = jsonObject.getJSONArray("category");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject1 = jsonArray.getJSONObject(i);

            File file = new File(jsonObject1.getString("image_path"));
            DownloadItem item = new DownloadItem();
            item.setUrl(ApiBase.getServerAddress() + "/static/shop/category/" + file.getPath());
            item.setFileName(file.getName());
            item.setDirPath("".equals(file.getParent()) || file.getParent() == null
                    ? contentsUrl : contentsUrl + file.getParent());
            item.setFilePath(contentsUrl + file.getPath());
            downloadItems.add(item);
        }
        return downloadItems;
    }

    /**
     * Parse reward images
     *
     * @param jsonStr
     *         Response from server
     *
     * @return list of reward images
     */
    @SneakyThrows
    public static List<DownloadItem> parseRewardImages(final String jsonStr, final String contentsUrl) {
        // Creates one download per "reward" entry without checking install state or dates, so it
        // can fetch images for rewards that parseRewards leaves out.
        List<DownloadItem> downloadItems = new ArrayList<>();
        JSONObject jsonObject = new JSONObject(jsonStr);
        JSONArray jsonArray = jsonObject.getJSONArray("reward");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
            File file = new File(jsonObject1.getString("image_path"));

            DownloadItem item = new DownloadItem();
            item.setUrl(ApiBase.getServerAddress() + "/static/shop/reward/" + file.getPath());
            item.setFileName(file.getName());
            item.setDirPath("".equals(file.getParent()) || file.getParent() == null
                    ? contentsUrl : contentsUrl + file.getParent());
            item.setFilePath(contentsUrl + file.getPath());
            downloadItems.add(item);
        }
        return downloadItems;
    }

    /**
     * Get custom category images
     *
     * @param jsonStr
     * @param contentsUrl
     * @param intStartIndex
     * @param intEndIndex
     * @return downloadItems
     */
    @SneakyThrows
    public static List<DownloadItem> parseCustomCategoryImages(final String jsonStr, final String strCategoryName,
                                                               final String contentsUrl, int intStartIndex, int intEndIndex) throws JSONException {
        // Lists the files for a page of parseCustomCategoryContents. Each content gives two files,
        // so the 1-based page bounds become 0-based file indices: intStartIndex 1 and intEndIndex
        // 10 become 0 and 20, and 11 and 20 become 20 and 40.
        List<DownloadItem> rawDownloadItems = new ArrayList<>();
        List<DownloadItem> downloadItems = new ArrayList<>();
        intStartIndex = (intStartIndex - 1) * 2;
        intEndIndex = intEndIndex * 2;

        JSONObject jsonObject = new JSONObject(jsonStr);
        JSONArray jsonArray = jsonObject.getJSONArray("contents");
        JSONArray jsonArray2 = jsonObject.getJSONArray("category_custom");
        // An empty "contents" array returns nothing, so the category top image is not fetched
        // either.
        if (jsonArray.length() == 0) {
            return downloadItems;
        }
        else {
            // 表示が一番の場合はCategoryの画像載せる (first page gives a start index of 0)
            if(0 == intStartIndex && jsonArray2.length() > 0) {
                for (int i = 0; i < jsonArray2.length(); i++) {
                    JSONObject jsonObject2 = jsonArray2.getJSONObject(i);
                    if (strCategoryName.equals(jsonObject2.getString("name"))) {
                        File file = new File(jsonObject2.getString("top_image_path"));
                        DownloadItem item = new DownloadItem();
                        item.setUrl(ApiBase.getServerAddress() + "/static/shop/category/" + file.getPath());
                        item.setFileName(file.getName());
                        item.setDirPath(("".equals(file.getParent()) || file.getParent() == null)
                                ? contentsUrl : contentsUrl + file.getParent());
                        item.setFilePath(contentsUrl + file.getPath());
                        rawDownloadItems.add(item);
                        // As in parseCustomCategoryContents, the header takes one extra slot. The
                        // first page becomes indices 0 to 20: the top image plus ten package and
                        // list pairs.
                        intEndIndex++;
                        break;
                    }
                }
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                JSONArray categorysArray = jsonObject1.getJSONArray("category_name");
                // A content listed twice under this category adds its pair twice, matching the
                // duplicate rows in parseCustomCategoryContents.
                for (int j = 0; j < categorysArray.length(); j++) {
                    if(!strCategoryName.equals(categorysArray.getString(j))) {
                        continue;
                    }

                    // package
                    File filePackage = new File(jsonObject1.getString("image_package"));
                    DownloadItem itemPackage = new DownloadItem();
                    itemPackage.setUrl(ApiBase.getServerAddress() + "/static/shop/deco/" + filePackage.getPath());
                    itemPackage.setFileName(filePackage.getName());
                    itemPackage.setDirPath(("".equals(filePackage.getParent()) || filePackage.getParent() == null)
                            ? contentsUrl : contentsUrl + filePackage.getParent());
                    itemPackage.setFilePath(contentsUrl + filePackage.getPath());
                    rawDownloadItems.add(itemPackage);

                    // list
                    File fileList = new File(jsonObject1.getString("image_list"));
                    DownloadItem itemList = new DownloadItem();
                    itemList.setUrl(ApiBase.getServerAddress() + "/static/shop/deco/" + fileList.getPath());
                    itemList.setFileName(fileList.getName());
                    itemList.setDirPath(("".equals(fileList.getParent()) || fileList.getParent() == null)
                            ? contentsUrl : contentsUrl + fileList.getParent());
                    itemList.setFilePath(contentsUrl + fileList.getPath());
                    rawDownloadItems.add(itemList);

                }
            }
            // A start past the collected files returns nothing. For example, 30 files with page
            // start 21 give a start index of 40, and 30 < 40.
            if(rawDownloadItems.size() < intStartIndex) {
                return downloadItems;
            }
            else {
                int loopEndCount = intEndIndex;
                if (rawDownloadItems.size() < intEndIndex) {
                    loopEndCount = rawDownloadItems.size();
                }
                for (int i = intStartIndex; i < loopEndCount; i++) {
                    downloadItems.add(rawDownloadItems.get(i));
                }
            }
        }

        return downloadItems;
    }

    /**
     * Parse content pager images
     *
     * @param jsonStr
     * @param contentsUrl
     * @param intStartIndex
     * @param intEndIndex
     * @return downloadItems
     */
    @SneakyThrows
    public static List<DownloadItem> parseContentImagePage(final String jsonStr, final String contentsUrl,
                                                           final int intStartIndex, final int intEndIndex) throws JSONException {
        // Lists the files for a page of parseContents. It uses the same 0-based start and
        // exclusive end over content rows, with two files per row, so rows 0 to 9 give 20 items.
        List<DownloadItem> downloadItems = new ArrayList<>();
        JSONObject jsonObject = new JSONObject(jsonStr);
        JSONArray jsonArray = jsonObject.getJSONArray("contents");
        // There is no empty-array shortcut here. With no contents and start 0, the loop just runs
        // zero times.
        if (jsonArray.length() < intStartIndex) {
            return downloadItems;
        } else {
            int loopEndCount = intEndIndex;
            if (jsonArray.length() < intEndIndex) {
                loopEndCount = jsonArray.length();
            }
            for (int i = intStartIndex; i < loopEndCount; i++) {
                DownloadItem item = new DownloadItem();
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                // package
                File filePackage = new File(jsonObject1.getString("image_package"));
                item.setUrl(ApiBase.getServerAddress() + "/static/shop/deco/" + filePackage.getPath());
                item.setDirPath(("".equals(filePackage.getParent()) || filePackage.getParent() == null)
                        ? contentsUrl : contentsUrl + filePackage.getParent());
                item.setFileName(filePackage.getName());
                item.setFilePath(contentsUrl + filePackage.getPath());
                downloadItems.add(item);

                // list
                DownloadItem item2 = new DownloadItem();
                File fileList = new File(jsonObject1.getString("image_list"));
                item2.setUrl(ApiBase.getServerAddress() + "/static/shop/deco/" + fileList.getPath());
                item2.setDirPath(("".equals(fileList.getParent()) || fileList.getParent() == null)
                        ? contentsUrl : contentsUrl + fileList.getParent());
                item2.setFileName(fileList.getName());
                item2.setFilePath(contentsUrl + fileList.getPath());
                downloadItems.add(item2);
            }
        }
        return downloadItems;
    }

    /**
     * Get list of rewards
     *
     * @param jsonStr
     *         Response from server
     *
     * @return list of reward
     */
    public static List<CoinRewardItem> parseRewards(final Context context, final String contentsUrl,
                                                    final String jsonStr) {
        // Returns reward rows of type 1 that are not recorded as installed and whose window
        // includes the current time, sorted with ItemComparator. Install state is kept in
        // DecoShopPrefs under each intent_reward_id, so it persists across calls.
        List<CoinRewardItem> coinRewardItems = new ArrayList<>();

        DecoShopPrefs prefs = new DecoShopPrefs(context);

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            JSONArray jsonArray = jsonObject.getJSONArray("reward");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                String strInstallFlagId = jsonObject1.getString("intent_reward_id");
                // The package check runs only the first time an id is seen. The id is then marked
                // as checked whether or not the app was found, so an app installed after that
                // first check is not detected here.
                if(!prefs.isNativeRewardFirstAppCheck(strInstallFlagId)) {
                    if (StorageUtil.isPackageInstalled(context, jsonObject1.getString("package_name"))) {
                        prefs.setNativeRewardAppIsInstalled(strInstallFlagId, true);
                    }
                    prefs.setNativeRewardFirstAppCheck(strInstallFlagId, true);
                }

                // Installed rewards are skipped before their dates are parsed, so a bad date on an
                // installed reward has no effect.
                if(prefs.isNativeRewardAppInstalled(strInstallFlagId)) {
                    continue;
                }
                SimpleDateFormat sdf = new SimpleDateFormat();
                sdf.setLenient(true);
                sdf.applyPattern("yyyy-MM-dd HH:mm:ss");
                long startAt = parseDateMillis(jsonObject1.getString("start_at"));
                long expireAt = parseDateMillis(jsonObject1.getString("expire_at"));
                // A reward with either date unparseable is skipped, not treated as always valid.
                if(startAt == -1 || expireAt == -1) {
                    continue;
                }
                // 現在日時の取得
                long now = new Date().getTime();
                // 有効期間内の場合は追加
                if (now >= startAt && now <= expireAt) {
                    // As with banners, the window includes both ends: the reward stays listed up
                    // to and including its expire_at millisecond.
                    CoinRewardItem item = new CoinRewardItem();
                    // reward item
                    item.setItemType(1);
                    item.setIntentRewardId(jsonObject1.getString("intent_reward_id"));
                    item.setIntentRewardIdHash(jsonObject1.getString("intent_reward_id_hash"));
                    item.setDisplayAppName(jsonObject1.getString("display_app_name"));
                    item.setDisplayAppOverview(jsonObject1.getString("display_app_overview"));
                    item.setDisplayText(jsonObject1.getString("display_text"));
                    item.setDisplayType(jsonObject1.getString("display_type"));
                    item.setImageUrl(contentsUrl + jsonObject1.getString("image_path"));
                    item.setMarketUrl(jsonObject1.getString("market_url"));
                    item.setPackageName(jsonObject1.getString("package_name"));
                    item.setRewardType(jsonObject1.getString("reward_type"));
                    item.setAddPoint(jsonObject1.getString("add_point"));
                    // The parsed milliseconds are stored on the item, so the dates are not parsed
                    // again later.
                    item.setStartAt(startAt);
                    item.setExpireAt(expireAt);
                    item.setOrderNum(jsonObject1.getString("order_num"));
                    coinRewardItems.add(item);
                }
            }

            // Sorting happens only after the whole array has parsed. A JSONException partway
            // through, such as a missing key on one reward, leaves the rows gathered so far
            // unsorted and in array order.
            Collections.sort(coinRewardItems, new ItemComparator());

        } catch (JSONException e) {
            // JSON errors are printed instead of thrown. The caller gets the partial list, which
            // is empty when jsonStr itself cannot be parsed.
            e.printStackTrace();
        }

        return coinRewardItems;
    }

    /**
     * Parse date then get millisecond
     *
     * @param strDate
     * @return longTime
     */
    public static long parseDateMillis(String strDate) {
        // Reads the text as a time in the device's default time zone. SimpleDateFormat is lenient
        // by default, so an out-of-range month or day rolls forward instead of failing. Parsing
        // starts at the beginning of the text and ignores any trailing characters after the
        // seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // -1 stays here when parsing fails, and callers test for exactly that value.
        long longTime = -1;
        try {
            longTime = sdf.parse(strDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return longTime;
    }

    /**
     * Return UserInfo object from Json
     *
     * @param jsonStr
     *         response from server
     *
     * @return Json data
     */
    @SneakyThrows
    public static UserInfo parseUserInfo(final String jsonStr) {
        // is_guest is true only when its text is "true", ignoring case, so "1" gives false. point
        // and candy are kept as strings. A missing key throws JSONException through @SneakyThrows.
        JSONObject jsonObject = new JSONObject(jsonStr);

        boolean isGuest = Boolean.parseBoolean(jsonObject.getString("is_guest"));
        UserInfo userInfo = new UserInfo();
        userInfo.setPoint(jsonObject.getString("point"));
        userInfo.setCandy(jsonObject.getString("candy"));
        userInfo.setGuest(isGuest);
        return userInfo;
    }

    /**
     * Return point from Json
     *
     * @param jsonStr
     *         response from server
     *
     * @return point
     */
    @SneakyThrows
    public static String parsePoint(final String jsonStr) {
        // A missing "point" key throws instead of returning the initial null. A numeric value is
        // returned as its text form by getString.
        String point = null;
        JSONObject jsonObject = new JSONObject(jsonStr);
        point = jsonObject.getString("point");
        return point;
    }

    /**
     * Return ShopProduct list from json
     *
     * @param jsonStr
     *         response from server
     *
     * @return shop product
     */
    @SneakyThrows
    public static List<ShopProduct> parseProducts(final String jsonStr) {
        // Creates one ShopProduct per "productList" entry, in server order. A missing key in any
        // entry throws and loses the whole list.
        JSONObject jsonObject = new JSONObject(jsonStr);
        List<ShopProduct> shopProductList = new ArrayList<>();
        JSONArray jsonArray = jsonObject.getJSONArray("productList");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
            ShopProduct shopProduct = new ShopProduct();
            shopProduct.setPurchaseId(jsonObject2.getString("purchase_id"));
            shopProduct.setMarketUrl(jsonObject2.getString("market_url"));
            // "coin" is appended with no space, so a point_pt of "100" gives the label "100coin".
            shopProduct.setPointLabel(jsonObject2.getString("point_pt")+"coin");
            shopProductList.add(shopProduct);
        }
        return shopProductList;
    }

    /**
     * Return purchase history list from json
     *
     * @param jsonStr
     *         response from server
     *
     * @return purchase history
     */
    @SneakyThrows
    public static List<PurchaseHistoryItem> parsePurchaseHistory(final String jsonStr) {
        // phistory_category and point are read with getInt, which throws when a value is not a
        // number. executed_at is kept as raw text, not converted by parseDateMillis. The fields
        // are assigned directly on each PurchaseHistoryItem.
        List<PurchaseHistoryItem> purchaseHistoryModelList = new ArrayList<>();
        JSONObject jsonObject = new JSONObject(jsonStr);
        JSONArray jsonArray = jsonObject.getJSONArray("purchaseList");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
            PurchaseHistoryItem purchaseHistoryModel = new PurchaseHistoryItem();
            purchaseHistoryModel.category = jsonObject2.getInt("phistory_category");
            purchaseHistoryModel.point = jsonObject2.getInt("point");
            purchaseHistoryModel.executedAt = jsonObject2.getString("executed_at");
            purchaseHistoryModelList.add(purchaseHistoryModel);
        }
        return purchaseHistoryModelList;
    }

    /**
     * Return updated contents after setting "1" to 'purchased'
     *
     * @param jsonStr
     *         response from server
     * @param contentId
     *         content id is used for finding id equal to 'contents_id'
     *
     * @return updated content
     */
    @SneakyThrows
    public static String markPurchased(final String jsonStr, String contentId) {
        // Sets "purchased" to "1" on the first row whose contents_id equals contentId and is not
        // already "1", then returns the whole response re-serialized. Ids are compared as strings,
        // so "7" does not match "07", unlike the integer comparisons in parseContentDetail.
        String tmpContentId;
        String tmpPurchased;
        JSONObject jsonObject = new JSONObject(jsonStr);
        JSONArray jsonArray = jsonObject.getJSONArray("contents");

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
            tmpContentId = jsonObject1.getString("contents_id");
            tmpPurchased = jsonObject1.getString("purchased");
            if (contentId.equals(tmpContentId)) {
                // A matching row already marked "1" does not stop the scan, so a later row with
                // the same id can still be updated. If no row changes, the input is still returned
                // re-serialized.
                if (!"1".equals(tmpPurchased)) {
                    jsonObject1.put("purchased", "1");
                    break;
                }
            }
        }
        return jsonObject.toString();
    }

    /**
     * Return transaction id from json
     *
     * @param jsonStr
     *         response from server
     *
     * @return transaction id
     */
    @SneakyThrows
    public static String parseTransactionId(final String jsonStr) {
        // A missing "transaction_id" key throws instead of returning the initial null.
        String transactionId = null;
        JSONObject jsonObject = new JSONObject(jsonStr);
        transactionId = jsonObject.getString("transaction_id");
        return transactionId;
    }

    /**
     * Return status code from json
     *
     * @param jsonStr
     *         response from server
     *
     * @return status code
     */
    @SneakyThrows
    public static int parseStatus(final String jsonStr) {
        // bannerId holds the status code here. It stays -1 when "status" is present but is not
        // integer text, while a missing "status" key throws JSONException.
        int bannerId = -1;
        JSONObject jsonObject = new JSONObject(jsonStr);

        try {
            bannerId = Integer.parseInt(jsonObject.getString("status"));
        }
        catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return bannerId;
    }

    /**
     * Return error code from json
     *
     * @param jsonStr
     *         response from server
     *
     * @return error code
     */
    @SneakyThrows
    public static int parseErrorCode(final String jsonStr) throws JSONException {
        // -99999 is returned when "errcode" is present but is not integer text. A missing key or
        // unparseable JSON throws.
        int errorCode = -99999;
        JSONObject jsonObject = new JSONObject(jsonStr);

        try {
            errorCode = Integer.parseInt(jsonObject.getString("errcode"));
        }
        catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return errorCode;
    }


    /**
     * Return uid from json
     *
     * @param jsonStr
     *         response from server
     *
     * @return uid
     */
    @SneakyThrows
    public static String parseUid(final String jsonStr) {
        // A missing "uid" key throws instead of returning the initial null.
        String uid = null;
        JSONObject jsonObject = new JSONObject(jsonStr);
        uid = jsonObject.getString("uid");
        return uid;
    }

}
