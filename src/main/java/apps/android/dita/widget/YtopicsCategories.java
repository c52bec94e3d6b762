/*
 * Holds the fixed set of news RSS categories. Each is a stampLayout carrying its key, a feed URL
 * under the server address and two string resource ids. getCategories builds the map once, in
 * insertion order GEINOU, WORLD, LOVE, BEAUTY, TOPICS, SPORTS, and each later call returns that
 * same map. All lookup helpers go through it.
 */
package apps.android.dita.widget;

import android.content.Context;

import com.sahsdffsdgjiuweg.ernge93.R;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import com.norrebex.oauth.ApiBase;

public class YtopicsCategories {
	/** RSSのカテゴリマップ */
	private static LinkedHashMap<String, stampLayout> categories = null;

	/**
	 * Synchronized so that concurrent first calls build the map only once. Callers get the shared
	 * map itself, so any change they make is seen by every caller.
	 */
	public synchronized static LinkedHashMap<String, stampLayout> getCategories() {
		if (categories != null) {
			return categories;
		}

		categories = new LinkedHashMap<String, stampLayout>();

		// 重要キーだから順番が反映される LinkedHashMap
		stampLayout geinou = new stampLayout("GEINOU",ApiBase.getServerAddress() + "/fc/entertainment/rss.xml",R.string.widgely_ytopics_category_geinou,
				R.string.widgely_ytopics_category_geinou_short);
		categories.put("GEINOU", geinou);

		stampLayout world = new stampLayout("WORLD",ApiBase.getServerAddress() + "/rss/genre/world",R.string.widgely_ytopics_category_world,
				R.string.widgely_ytopics_category_world_short);
		categories.put("WORLD", world);

		stampLayout love = new stampLayout("LOVE",ApiBase.getServerAddress() + "/rss/genre/love",R.string.widgely_ytopics_category_love,
				R.string.widgely_ytopics_category_love_short);
		categories.put("LOVE", love);

		stampLayout beauty = new stampLayout("BEAUTY",ApiBase.getServerAddress() + "/rss/genre/beauty",R.string.widgely_ytopics_category_beauty,
				R.string.widgely_ytopics_category_beauty_short);
		categories.put("BEAUTY", beauty);

		stampLayout topics = new stampLayout("TOPICS",ApiBase.getServerAddress() + "/fc/rss.xml",R.string.widgely_ytopics_category_topics,
				R.string.widgely_ytopics_category_topics_short);
		categories.put("TOPICS", topics);

		stampLayout sports = new stampLayout("SPORTS",ApiBase.getServerAddress() + "/fc/sports/rss.xml",R.string.widgely_ytopics_category_sports,
				R.string.widgely_ytopics_category_sports_short);
		categories.put("SPORTS", sports);

		return categories;
	}

	/**
	 * カテゴリの名前からカテゴリ情報を得ます。
	 * 
	 * @param category
	 *            カテゴリの名前
	 * @return カテゴリ情報
	 */
	public static stampLayout getCategory(String category) {
		// Returns null for a name that is not in the map.
		return getCategories().get(category);
	}

	/**
	 * カテゴリの名前(文字列)からRSSのURLを返します。
	 * 
	 * @param category
	 *            RSSカテゴリの文字列
	 * @return カテゴリのURL
	 */
	public static String getCategoryUrl(String category) {
		String rssUrl = null;
		stampLayout rt = null;
		try {
			rt = getCategory(category);
			// For an unknown name rt is null, so the field access throws. The catch swallows it
			// and null is returned.
			rssUrl = rt.url;
		} catch (Exception e) {
		}

		return rssUrl;
	}

	/**
	 * オンになっていてRSSを取得するカテゴリを返します。
	 * 
	 * @param context
	 *            コンテキスト
	 * @return オンになっているカテゴリ
	 */
	public static LinkedList<String> getEnabledCategories(Context context) {
		final LinkedList<String> enabledCategories = new LinkedList<String>();
		
		// This order, not the map's insertion order, sets the order of the returned list.
		String[] ary = "GEINOU,LOVE,BEAUTY,TOPICS,WORLD,SPORTS".split(",");
		for (int i = 0; i < ary.length; i++) {
			String category = ary[i];
			// A name is kept only if the map holds it. All six are in the map, so the full list
			// comes back.
			if (hasCategory(category)) {
				enabledCategories.add(category);
			}
		}
		
		return enabledCategories;
	}

	private static boolean hasCategory(String category) {
		return getCategories().keySet().contains(category);
	}

}
