/*
 * Converts server JSON responses into model objects and single values, and filters lists of
 * FilterInfo. Most helpers are static and take either a parsed JSONObject or a raw string;
 * getSysmsgStatus and getJson use the instance object, which the constructor parses once. Two
 * error styles coexist: some methods rethrow any failure unchecked through sneakyThrow, while
 * others swallow JSONException and return a default (0, empty string, a dash, null,
 * Integer.MAX_VALUE, or an empty or partly filled list). parseUserProfile also writes parsed
 * values to the local database through UserBasicInfoDao.
 */
package apps.android.dita.json;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import apps.android.common.util.ThrowableUtil;
import apps.android.dita.database.UserBasicInfoDao;
import apps.android.dita.model.AppLinkResponse;
import apps.android.dita.model.AppListResponse;
import apps.android.dita.model.FilterInfo;
import apps.android.dita.model.IntPair;
import apps.android.dita.model.ItemDetails;
import apps.android.dita.model.ItemGroup;
import apps.android.dita.model.OptionalKeyValue;
import apps.android.dita.model.OptionalLabelHint;
import apps.android.dita.model.ShotMetadata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DitaJsonUtil {
	public JSONObject getJson() {
		return json;
	}

	protected static final String LOG_TAG = "DitaJSONUtil";

	/**
	 * Set only by the constructor and read by getSysmsgStatus and getJson.
	 */
	JSONObject json;

	/**
	 * A null, empty or whitespace-only string is rejected with a JSONException before parsing;
	 * parse errors are rethrown through sneakyThrow, so callers see the original JSONException.
	 */
	public DitaJsonUtil(String jsonString) throws JSONException {
		try {
			if (StringUtils.isBlank(jsonString))
				throw new JSONException("json is null or blank");
			json = new JSONObject(jsonString);
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Returns an empty string both when json is null and when the key is missing or holds JSON
	 * null; otherwise optString turns the value into text, so a number 5 becomes "5".
	 */
	public static String getStringOrEmpty(JSONObject json, String key) {
		if (json == null)
			return "";
		if (json.isNull(key)) {
			return "";
		}
		return json.optString(key);
	}

	/**
	 * Reads only the first sysmsg element. An empty array or a JSON null at index 0 yields code OK
	 * with an empty msg; otherwise code and msg come from that object, empty where absent. A
	 * missing sysmsg array throws JSONException unchecked.
	 */
	public HashMap<String, String> getSysmsgStatus() {

		HashMap<String, String> sysmsgStatus = new HashMap<String, String>();

		try {
			JSONArray sysmsg = json.getJSONArray("sysmsg");
			if (sysmsg.isNull(0)) {
				sysmsgStatus.put("code", "OK");
				sysmsgStatus.put("msg", "");
			} else {
				JSONObject msg1 = sysmsg.getJSONObject(0);
				sysmsgStatus.put("code", getStringOrEmpty(msg1, "code"));
				sysmsgStatus.put("msg", getStringOrEmpty(msg1, "msg"));
			}
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
		return sysmsgStatus;
	}

	/**
	 * Every getString here requires its key, so one missing field aborts the parse with an
	 * unchecked JSONException before any database update. Values go into the ShotMetadata setters
	 * exactly as written, e.g. unique_id into setMimeType and nickname into setImageUrl.
	 */
	public static final ShotMetadata parseUserProfile(JSONObject userJSON, SQLiteDatabase db) {
		ShotMetadata user = null;

		try {
			user = new ShotMetadata();

			user.setName(userJSON.getString("user_id"));

			user.setUrl(userJSON.getString("country_code"));

			user.setThumbnailUrl(userJSON.getString("user_tel"));

			user.setImageUrl(userJSON.getString("nickname"));

			user.setFilePath(userJSON.getString("image"));

			user.setLocalPath(userJSON.getString("thumbnail_image"));

			user.setMimeType(userJSON.getString("unique_id"));

			user.setDescription(userJSON.getString("introduction"));

			// options is optional, and each flag is set only when its key is present; only the
			// text "1" counts as true, any other value gives false.
			JSONObject newNotificationPush = userJSON.optJSONObject("options");
			if (newNotificationPush != null && newNotificationPush.has("new_notification_push")) {
				user.setPremium("1".equals(newNotificationPush.getString("new_notification_push")));
			}

			if (newNotificationPush != null && newNotificationPush.has("uniqueid_seek")) {
				user.setEnabled("1".equals(newNotificationPush.getString("uniqueid_seek")));
			}

			// text is a reusable field for invitecode
			user.setText(userJSON.getString("invite_code"));
			// link field is reused for uid
			user.setLink(userJSON.getString("uid"));

			// Runs only after all fields parsed, reading values back from the user object: search
			// id from the mime-type field, nickname from the image-url field, invite code from the
			// text field.
			UserBasicInfoDao dao = new UserBasicInfoDao(db);
			dao.updateSearchId(user.getMimeType());
			dao.updateNickname(user.getImageUrl());
			dao.updateInviteCode(user.getText());
		} catch (Throwable cause) {
			throw sneakyThrow(cause);
		}

		return user;
	}

	/**
	 * A response without help yields an empty list, while a present but malformed help tree throws
	 * unchecked. Each category becomes one ItemGroup with one item per question and answer;
	 * url_txt and url are optional and passed as null when absent.
	 */
	public static final List<ItemGroup> parseHelpCategories(JSONObject json) {
		List<ItemGroup> groups = new ArrayList<ItemGroup>();
		try {
			if (!json.has("help")) {
				return new ArrayList<ItemGroup>();
			}
			JSONArray categories = json.getJSONArray("help");
			for (int i = 0; i < categories.length(); i++) {
				JSONObject cat = categories.getJSONObject(i);

				ItemGroup group = new ItemGroup();

				group.setGroupName(cat.getString("category_name"));

				JSONArray qaList = cat.getJSONArray("help_content");
				for (int j = 0; j < qaList.length(); j++) {
					JSONObject qa = qaList.getJSONObject(j);
					group.addItem(qa.getString("question"), qa.getString("answer"), qa.has("url_txt") ? qa
							.getString("url_txt") : null, qa.has("url") ? qa.getString("url") : null);
				}
				groups.add(group);
			}
		} catch (Throwable cause) {
			throw sneakyThrow(cause);
		}
		return groups;
	}

	/**
	 * web shop main version
	 */
	public static final int getWebShopMainVersion(JSONObject json) {
		// A missing key or a value getInt cannot convert leaves 0, so 0 stands for unknown here
		// and in the readers that follow.
		int version = 0;
		try {
			version = json.getInt("web_shop_main_version");
		} catch (JSONException e) {
		}
		return version;
	}

	/**
	 * web shop branch version
	 */
	public static final int getWebShopBranchVersion(JSONObject json) {
		int version = 0;
		try {
			version = json.getInt("web_shop_branch_version");
		} catch (JSONException e) {
		}
		return version;
	}

	/**
	 * web shop list version
	 */
	public static final int getWebShopListVersion(JSONObject json) {
		int version = 0;
		try {
			version = json.getInt("web_shop_list_version");
		} catch (JSONException e) {
		}
		return version;
	}

	/**
	 * template list version
	 */
	public static final int getTemplateListVersion(JSONObject json) {
		int version = 0;
		try {
			version = json.getInt("template_list_ver");
		} catch (JSONException e) {
		}
		return version;
	}

	/**
	 * pick up version of event decorations
	 */
	public static final int getEventDecoVersion(JSONObject json) {
		int version = 0;
		try {
			// A missing event_deco object and a missing version inside it both give 0.
			JSONObject eventDeco = json.getJSONObject("event_deco");
			version = eventDeco.getInt("version");
		} catch (JSONException e) {
		}
		return version;
	}

	/**
	 * pick up version of fonts
	 */
	public static final int getFontVersion(JSONObject json) {
		int version = 0;
		try {
			JSONObject font = json.getJSONObject("font");
			version = font.getInt("version");
		} catch (JSONException e) {
		}
		return version;
	}

	/**
	 * pick up version of shop
	 */
	public static final int getShopVersion(JSONObject json) {
		// Defaults to Integer.MAX_VALUE instead of 0 when shop_version is missing or not numeric,
		// so that case compares greater than any real version.
		int version = Integer.MAX_VALUE;
		try {
			version = json.getInt("shop_version");
		} catch (JSONException e) {
		}
		return version;
	}

	public static final Integer getAppLowerVersion(JSONObject json) {
		Integer verCode = null;
		try {
			// Dots are removed and the rest parsed, e.g. "2.1.3" becomes 213; a missing key
			// returns null.
			String jsonVersionCode = (String) json.get("app_lower_version");
			StringBuilder buf = new StringBuilder(jsonVersionCode);
			String noDotVer = buf.toString().replace(".", "");
			verCode = Integer.parseInt(noDotVer);
		} catch (JSONException e) {
		}
		return verCode;
	}

	public static final Integer getAppLatestVersion(JSONObject json) {
		Integer verCode = null;
		try {
			// Reads the key spelled app_lastest_version, with the same dot stripping as
			// getAppLowerVersion; a missing key or a non-numeric remainder returns null.
			String jsonVersionCode = (String) json.get("app_lastest_version");
			StringBuilder buf = new StringBuilder(jsonVersionCode);
			String noDotVer = buf.toString().replace(".", "");
			verCode = Integer.parseInt(noDotVer);
		} catch (JSONException e) {
		} catch (NumberFormatException e) {
		}
		return verCode;
	}

	public static final String getPullNotificationMessage(JSONObject json) {
		String pullNotification = "";
		try {
			JSONObject message = json.getJSONObject("pull_notification");
			// Empty string when pull_notification or its message is missing.
			pullNotification = (String) message.get("message");
		} catch (JSONException e) {
		}
		return pullNotification;
	}

	/**
	 * Unlike the version readers above, this and the next two methods throw when their key is
	 * missing instead of returning a default.
	 */
	public static final boolean isAppRwd(JSONObject json) throws JSONException {
		boolean apprwd;
		try {
			apprwd = json.getBoolean("apprwd");
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
		return apprwd;
	}

	public static final int getAppRwdId(JSONObject json) throws JSONException {
		int apprwdId;
		try {
			apprwdId = json.getInt("apprwd_id");
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
		return apprwdId;
	}

	public static final boolean isExternalCampaignOpen(JSONObject json) throws JSONException {
		boolean campaignOpen;
		try {
			JSONObject externalCampaign = json.getJSONObject("external_campaign");
			campaignOpen = externalCampaign.getBoolean("open");
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
		return campaignOpen;
	}

	/**
	 * Keeps only entries whose campaign_status makes isEnabled true. An empty type keeps every
	 * enabled entry; otherwise campaign_type must equal type exactly. Both branches fill the same
	 * fields, e.g. campaign_id into priority and campaign_name into color. Any missing field
	 * throws unchecked and discards the whole list.
	 */
	public static final List<ItemDetails> parseCampaigns(JSONObject json, String type) {
		List<ItemDetails> campaigns = new ArrayList<ItemDetails>();
		try {

			JSONObject externalCampaign = json.getJSONObject("external_campaign");
			JSONArray campaignsJSON = externalCampaign.getJSONArray("list");

			for (int i = 0; i < campaignsJSON.length(); i++) {
				ItemDetails campaign = new ItemDetails();
				JSONObject currentCamapaign = campaignsJSON.getJSONObject(i);
				campaign.setEnabled(currentCamapaign.getString("campaign_status"));

				if ("".equals(type) && campaign.isEnabled()) {
					campaign.setPriority(currentCamapaign.getInt("campaign_id"));
					campaign.setColor(currentCamapaign.getString("campaign_name"));
					campaign.setSummary(currentCamapaign.getString("campaign_type"));
					campaign.setTitle(currentCamapaign.getString("campaign_label"));
					campaign.setUrl(currentCamapaign.getString("campaign_url"));
					campaign.setImageUrl(currentCamapaign.getString("campaign_path"));
					campaign.setCode(currentCamapaign.getString("param"));

					campaigns.add(campaign);
				} else if (currentCamapaign.getString("campaign_type").equals(type) && campaign.isEnabled()) {
					campaign.setPriority(currentCamapaign.getInt("campaign_id"));
					campaign.setColor(currentCamapaign.getString("campaign_name"));
					campaign.setSummary(currentCamapaign.getString("campaign_type"));
					campaign.setTitle(currentCamapaign.getString("campaign_label"));
					campaign.setUrl(currentCamapaign.getString("campaign_url"));
					campaign.setImageUrl(currentCamapaign.getString("campaign_path"));
					campaign.setCode(currentCamapaign.getString("param"));

					campaigns.add(campaign);
				}
			}

		} catch (Throwable e) {
			throw sneakyThrow(e);
		}

		return campaigns;
	}

	/**
	 * pick up sid from response
	 */
	public static final String parseSid(String json) {
		// Returns an empty string if the text isn't valid JSON or result.sid is missing.
		String sid = "";
		try {
			JSONObject response = new JSONObject(json);
			JSONObject result = response.getJSONObject("result");
			sid = result.getString("sid");
		} catch (JSONException e) {
		}
		return sid;
	}

	/**
	 * Returns null if the text isn't valid JSON or any of the six keys is missing, so callers get
	 * either a fully filled response or null.
	 */
	public static final AppListResponse parseTokenInfo(String json) {
		AppListResponse appListResponse = new AppListResponse();

		try {

			JSONObject response = new JSONObject(json);
			appListResponse.setUserId(response.getString("user_id"));
			appListResponse.setIssuedId(response.getString("issued_id"));
			appListResponse.setRequestKey(response.getString("request_key_strings"));
			appListResponse.setRequestSecret(response.getString("request_secret_strings"));
			appListResponse.setTokenIssueAt(response.getString("request_token_issue_at"));
			appListResponse.setTokenExpireAt(response.getString("request_token_expire_at"));

		} catch (JSONException e) {
			return null;
		}
		return appListResponse;
	}

	/**
	 * Same all-or-null rule as parseTokenInfo; this response carries exist_prof instead of
	 * request_token_issue_at.
	 */
	public static final AppLinkResponse parseIssuedInfo(String json) {
		AppLinkResponse appLinkResponse = new AppLinkResponse();

		try {

			JSONObject response = new JSONObject(json);
			appLinkResponse.setUserId(response.getString("user_id"));
			appLinkResponse.setIssuedId(response.getString("issued_id"));
			appLinkResponse.setRequestKey(response.getString("request_key_strings"));
			appLinkResponse.setRequestSecret(response.getString("request_secret_strings"));
			appLinkResponse.setTokenExpireAt(response.getString("request_token_expire_at"));
			appLinkResponse.setExistProfile(response.getString("exist_prof"));

		} catch (JSONException e) {
			return null;
		}
		return appLinkResponse;
	}

	/**
	 * add_candy goes to first and candy to second; null if either key is missing or the text isn't
	 * JSON.
	 */
	public static final IntPair parseCandyInfo(String json) {
		IntPair candyArray = new IntPair();

		try {

			JSONObject response = new JSONObject(json);
			candyArray.setFirst(response.getString("add_candy"));
			candyArray.setSecond(response.getString("candy"));

		} catch (JSONException e) {
			return null;
		}
		return candyArray;
	}

	/**
	 * Same lookup as parseSid but on a parsed object, and a failure throws unchecked instead of
	 * returning an empty string.
	 */
	public static String getSid(JSONObject json) {
		try {
			JSONObject result = json.getJSONObject("result");

			return result.getString("sid");
		} catch (Throwable cause) {
			throw sneakyThrow(cause);
		}
	}

	/**
	 * pick up pushsetting from response
	 */
	public final static String getPushSetting(String json) {
		// Empty string when the text isn't JSON or pushsetting is missing.
		String pushSetting = "";
		try {
			pushSetting = new JSONObject(json).getString("pushsetting");
		} catch (JSONException e) {
		}
		return pushSetting;
	}

	/**
	 * Loops over every flurry entry, so the eventName of the last entry wins; if a later entry
	 * lacks eventName, the value read before it is returned. No flurry array gives an empty
	 * string.
	 */
	public final static String getFlurryEventName(JSONObject jsonObject) {
		String eventName = "";
		try {
			JSONArray jsonArray = jsonObject.getJSONArray("flurry");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject list = jsonArray.getJSONObject(i);
				eventName = (String) list.getString("eventName");
			}
		} catch (JSONException e) {
		}
		return eventName;
	}

	/**
	 * Flattens the events arrays of all flurry entries into one list, Key as label and Value as
	 * hint. A JSONException stops parsing but keeps pairs already added, e.g. two good events
	 * followed by one without Value yield a list of two.
	 */
	public final static List<OptionalLabelHint> parseFlurryEvents(JSONObject jsonObject) {
		List<OptionalLabelHint> list = new ArrayList<OptionalLabelHint>();
		try {
			JSONArray jsonArray = jsonObject.getJSONArray("flurry");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject2 = jsonArray.getJSONObject(i);
				JSONArray jsonArray2 = jsonObject2.getJSONArray("events");
				for (int j = 0; j < jsonArray2.length(); j++) {
					OptionalLabelHint optionalLabelHint = new OptionalLabelHint();

					JSONObject list2 = jsonArray2.getJSONObject(j);

					optionalLabelHint.setLabel((String) list2.getString("Key"));

					optionalLabelHint.setHint((String) list2.getString("Value"));

					list.add(optionalLabelHint);
				}

			}
		} catch (JSONException e) {
		}
		return list;
	}

	/**
	 * Each appList entry needs both packageName and appName; unlike parseFlurryEvents, any failure
	 * logs the stack trace and returns null instead of a partial list.
	 */
	public final static List<OptionalKeyValue> parseAppList(JSONObject jsonObject) {
		List<OptionalKeyValue> list = new ArrayList<OptionalKeyValue>();
		try {
			JSONArray jsonArray = jsonObject.getJSONArray("appList");
			for (int i = 0; i < jsonArray.length(); i++) {
				OptionalKeyValue appList = new OptionalKeyValue();

				JSONObject list2 = jsonArray.getJSONObject(i);

				appList.setKey((String) list2.getString("packageName"));
				appList.setValue((String) list2.getString("appName"));

				list.add(appList);
			}
		} catch (JSONException e) {
			Log.e(LOG_TAG, "json2CheckIntentInfoBean:" + ThrowableUtil.getStackTrace(e));
			return null;
		}
		return list;
	}

	/**
	 * Same walk as parseAppList but sets only the value, from appName, and returns null without
	 * logging on failure.
	 */
	public final static List<OptionalKeyValue> parseAppNames(JSONObject jsonObject) {
		List<OptionalKeyValue> list = new ArrayList<OptionalKeyValue>();
		try {
			JSONArray jsonArray = jsonObject.getJSONArray("appList");
			for (int i = 0; i < jsonArray.length(); i++) {
				OptionalKeyValue appList = new OptionalKeyValue();

				JSONObject list2 = jsonArray.getJSONObject(i);

				appList.setValue((String) list2.getString("appName"));

				list.add(appList);
			}
		} catch (JSONException e) {
			return null;
		}
		return list;
	}

	/**
	 * pick up add_candy
	 */
	public final static String getAddCandy(String json) {
		String addCandy = "";
		try {
			addCandy = new JSONObject(json).getString("add_candy");
		} catch (JSONException e) {
		}
		return addCandy;
	}

	/**
	 * pick up is_guest
	 */
	public final static boolean isGuest(String json) {
		// Boolean.parseBoolean accepts only the text true, ignoring case; any other text, a
		// missing key or invalid JSON gives false.
		boolean isGuest = false;
		try {
			isGuest = Boolean.parseBoolean(new JSONObject(json).getString("is_guest"));
		} catch (JSONException e) {
		}
		return isGuest;
	}

	/**
	 * pick up errno from JSON string
	 */
	public static final int getErrno(String json) {
		// 0 is returned both when errno is absent and when it really is 0.
		int errno = 0;
		try {
			errno = new JSONObject(json).getInt("errno");
		} catch (JSONException e) {
		}
		return errno;
	}

	/**
	 * pick up candy from JSON string
	 */
	public final static String getCandy(String json) {
		// Defaults to a dash, not an empty string, when candy is missing or the text isn't JSON.
		String candy = "-";
		try {
			candy = new JSONObject(json).getString("candy");
		} catch (JSONException e) {
		}
		return candy;
	}

	/**
	 * Fetches the specific data item from the list of items with the specific key
	 */
	public static final FilterInfo findItemByKey(List<FilterInfo> list, String key) {
		// Returns the first item in list order whose key equals the given key, or null for a null
		// or empty list or when nothing matches.
		if (list != null && list.size() != 0) {
			FilterInfo item = new FilterInfo();
			for (int i = 0; i < list.size(); i++) {
				item = list.get(i);
				if (item.getKey().equals(key)) {
					return item;
				}
			}
		}
		return null;
	}

	/**
	 * Fetches the specific data item from the list of items with the specific tag
	 */
	public static final FilterInfo findItemByTag(List<FilterInfo> list, String tag) {
		// Same first-match search as findItemByKey, comparing getTag instead.
		if (list != null && list.size() != 0) {
			FilterInfo item = new FilterInfo();
			for (int i = 0; i < list.size(); i++) {
				item = list.get(i);
				if (item.getTag().equals(tag)) {
					return item;
				}
			}
		}
		return null;
	}

	/**
	 * Filters the list of items of the specific type from the whole item list
	 */
	public static final List<FilterInfo> filterItemsByType(List<FilterInfo> list, int type) {
		// Returns null, not an empty list, for null or empty input, while a non-empty input with
		// no matches returns an empty list. Matches are sorted ascending by getOrder;
		// Collections.sort is stable, so items with equal order keep their input order.
		if (list == null || list.size() == 0)
			return null;
		List<FilterInfo> filteredList = new ArrayList<FilterInfo>();
		FilterInfo item = null;
		for (int i = 0; i < list.size(); i++) {
			item = list.get(i);
			if (type == item.getType()) {
				filteredList.add(item);
			}
		}
		Collections.sort(filteredList, new SortOrderComparator());
		return filteredList;
	}

	/**
	 * Rethrows any throwable without declaring checked exceptions
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the original throwable, checked or not, propagates
		// unchanged; callers write throw sneakyThrow(e) only so the compiler sees a throw, as this
		// never returns.
		throw (T) thrown;
	}
}
