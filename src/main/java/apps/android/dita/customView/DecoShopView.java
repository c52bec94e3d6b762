/*
 * A custom LinearLayout that hosts every screen of a deco shop by swapping one inflated layout in
 * and out of itself. showView picks a screen by number, fills it from JSON stored in DecoShopPrefs
 * through ShopJsonParser, and attaches a scroll listener that can hide or show a footer menu.
 * Lists on the "all", category-child and paid screens grow fifteen rows at a time: a loadMore
 * method first preloads images through PreloadManager, and the callback then appends the parsed
 * rows. The host context must be a DecoShopActivity, which provides the current user id and
 * resetShop on failure.
 */
package apps.android.dita.customView;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import apps.android.common.util.DecoPaletteXmlUtil;
import apps.android.common.util.StorageUtil;
import apps.android.dita.activity.DecoShopActivity;
import apps.android.dita.adapter.AllListAdapter;
import apps.android.dita.adapter.CategoryAdapter;
import apps.android.dita.adapter.CategoryChildAdapter;
import apps.android.dita.adapter.CoinCollectAdapter;
import apps.android.dita.adapter.PaidListAdapter;
import apps.android.dita.json2.ShopJsonParser;
import apps.android.dita.model.shop.CategoryItem;
import apps.android.dita.model.shop.CoinRewardItem;
import apps.android.dita.model.shop.ContentItem;
import apps.android.dita.model.shop.DownloadItem;
import apps.android.dita.model.shop.RecommendItem;
import apps.android.dita.prefs.DecoShopPrefs;
import apps.android.dita.preload.PreloadManager;
import apps.android.dita.transform.DensityTransform;

import com.norrebex.oauth.ApiUtils;
import com.squareup.picasso.Picasso;
import com.flurry.android.FlurryAgent;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sahsdffsdgjiuweg.ernge93.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class DecoShopView extends LinearLayout {

	/**
	 * Static, so it is shared by every instance, and each constructor call replaces it with a
	 * prefs object built from that view's context.
	 */
	private static DecoShopPrefs prefs;
	private Activity activity;
	/**
	 * Set only when the shown screen has a list or scroll view that gets a listener; cleared to
	 * null on every showView.
	 */
	View rootView;
	/**
	 * Footer looked up lazily from the window root; it stays null, and setFooterVisible does
	 * nothing, until a root with that id is found.
	 */
	View footerMenu;
	/**
	 * Busy flag for the incremental loads; every load and append path below resets it to false
	 * when it finishes.
	 */
	boolean loading = false;
	
	// 「すべて」アイテム
	private List<ContentItem> allItems;
	private AllListAdapter allAdapter;
	/**
	 * Row to reselect the next time the "all" list is built; -1 means no restore is pending and is
	 * set back after use.
	 */
	int allScrollPosition = -1;
	private PullToRefreshListView allListView;
	
	// カテゴリ一覧
	private List<ContentItem> categoryChildItems;
	private CategoryChildAdapter categoryChildAdapter;
	private List<CategoryItem> categories;
	private CategoryAdapter categoryAdapter;
	private PullToRefreshListView categoryListView;
	/**
	 * Pending restore row for the category list, with the same -1 rule as allScrollPosition.
	 */
	int categoryScrollPosition = -1;
	
	// カテゴリリスト
	private PullToRefreshListView categoryChildListView;
	/**
	 * Pending restore row for the category-child list; -1 means none.
	 */
	int categoryChildScrollPosition = -1;
	/**
	 * Category whose contents are currently requested; loadMoreCategoryChild and
	 * appendCategoryChildItems read it.
	 */
	String categoryId  = "";
	/**
	 * Category the cached categoryChildItems belong to, used to decide whether they can be reused.
	 */
	String lastCategoryId  = "";
	
	// Paidリスト
	private List<ContentItem> paidItems;
	private PaidListAdapter paidAdapter;
	private PullToRefreshListView paidListView;

	public DecoShopView(Context context) {
		super(context);
		setLayout(context);
	}

	public DecoShopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayout(context);
	}

	public DecoShopView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setLayout(context);
	}

	/**
	 * Builds the first screen only when stored shop info is non-empty. On an InflateException or
	 * OutOfMemoryError it runs System.gc() and retries exactly once; a second failure of either
	 * kind hands control to resetShop. The context must be an Activity, and a DecoShopActivity for
	 * resetShop, or the casts throw.
	 */
	public void setLayout(Context context) {
		// Skips all of this in the layout editor, where there is no real Activity or prefs.
		if (isInEditMode()) {
			return;
		}

		activity = (Activity) context;
		prefs = new DecoShopPrefs(context);
		if (!"".equals(prefs.getInfo())) {

			try {
				// Screen 1 with data false means the cached "all" items are reused if present
				// rather than re-parsed.
				showView(getContext(), 1, false);
			} catch (InflateException e){
				e.printStackTrace();
				System.gc();

				try {
					showView(getContext(), 1, false);
				} catch (InflateException | OutOfMemoryError f) {
					f.printStackTrace();
					((DecoShopActivity) activity).resetShop();
				}
			} catch (OutOfMemoryError e){
				e.printStackTrace();
				System.gc();

				try {
					showView(getContext(), 1, false);
				} catch (InflateException | OutOfMemoryError f) {
					f.printStackTrace();
					((DecoShopActivity) activity).resetShop();
				}
			}
		}
	}

	/**
	 * Clears the current screen, then inflates the layout for nextView (1 all list, 2 detail, 3
	 * categories, 4 category contents, 5 category detail, 6 coin collection, 7 reward detail, 8
	 * coin screen, 9 paid list). The data argument means something different per screen: a Boolean
	 * for 1, a content id for 2 and 5, a category id for 4, a CoinRewardItem for 7. It is ignored
	 * for the rest.
	 */
	public void showView(Context context, int nextView, Object data) {
		// Removal happens first, so an unknown nextView still leaves the view empty.
		removeAllViews();

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View rootContainer = null;
		View scrollTarget = null;
		rootView = null;
		switch (nextView) {
		case 1:
			// Inflated with attachToRoot false; the finished tree is added at the end of this
			// method, after setup succeeded.
			rootContainer = inflater.inflate(R.layout.deco_shop_main, this, false);
			setupAllList(rootContainer, data);
			scrollTarget = rootContainer.findViewById(R.id.shop_all_list);
			break;
		case 2:
			rootContainer = inflater.inflate(R.layout.deco_shop_detail, this, false);
			setupDetail(rootContainer, inflater, data);
			scrollTarget = rootContainer.findViewById(R.id.shop_detail);
			break;
		case 3:
			rootContainer = inflater.inflate(R.layout.deco_shop_category, this, false);
			setCategoryData(rootContainer);
			scrollTarget = rootContainer.findViewById(R.id.shop_category_list);
			break;
		case 4:
			rootContainer = inflater.inflate(R.layout.deco_shop_category_child, this, false);
			setupCategoryChild(rootContainer, data);
			scrollTarget = rootContainer.findViewById(R.id.shop_category_child_list);
			break;
		case 5:
			rootContainer = inflater.inflate(R.layout.deco_shop_category_list_detail, this, false);
			setupDetail(rootContainer, inflater, data);
			scrollTarget = rootContainer.findViewById(R.id.shop_category_list_detail);
			break;
		case 6:
			rootContainer = inflater.inflate(R.layout.deco_shop_collect_coins, this, false);
			setCoinCollectData(rootContainer);
			scrollTarget = rootContainer.findViewById(R.id.shop_collect_coin_list);
			break;
		case 7:
			rootContainer = inflater.inflate(R.layout.deco_shop_collect_coins_free_app_reward, this, false);
			setupRewardDetail(rootContainer, data);
			scrollTarget = rootContainer.findViewById(R.id.shop_reward_detail);
			break;
		case 8:
			rootContainer = inflater.inflate(R.layout.deco_shop_coin, this, false);
			scrollTarget = rootContainer.findViewById(R.id.shop_coin);
			// The coin screen needs no data, so only its scroll target is looked up.
			break;
		case 9:
			rootContainer = inflater.inflate(R.layout.deco_shop_paid, this, false);
			setPaidData(rootContainer);
			scrollTarget = rootContainer.findViewById(R.id.shop_paid_list);
			break;
		}

		// Reached for any nextView outside 1 to 9; the event is logged and nothing is added.
		if (rootContainer == null) {
			Map<String, String> params = new HashMap<>();
			params.put("Error", "DecoShopView:onChange() view is Null");
			FlurryAgent.logEvent("NativeDecoShop", params);
			return;
		}

		// List screens get a scroll listener object; screens built on CustomScrollView get a
		// bottom-reached callback instead. Other targets get no listener, and rootView stays null.
		if (scrollTarget instanceof PullToRefreshListView) {
			rootView = rootContainer.getRootView();
			if (footerMenu == null)
				footerMenu = this.getRootView().findViewById(R.id.shop_footer_menu);
			DecoShopViewClosure scrollListener = new DecoShopViewClosure(this);
			((PullToRefreshListView) scrollTarget).setOnScrollListener(scrollListener);
		} else if (scrollTarget instanceof CustomScrollView) {
			rootView = rootContainer.getRootView();
			if (footerMenu == null)
				footerMenu = this.getRootView().findViewById(R.id.shop_footer_menu);
			// スクロールリスナーの設定
			((CustomScrollView) scrollTarget).setScrollToBottomListener(DecoShopFlagCallback.create(this));
		}

		addView(rootContainer);
	}

	/**
	 * flag:trueでフッターを隠す、falseで表示
	 */
	final void setFooterVisible(boolean flag) {
		// No footer has been found yet, so there is nothing to toggle.
		if (footerMenu == null)
			return;
		// Only changes between VISIBLE and GONE, so a footer set INVISIBLE elsewhere is left
		// untouched.
		if (flag && footerMenu.getVisibility() == View.VISIBLE) {
			footerMenu.setVisibility(View.GONE);
		} else if (!flag && footerMenu.getVisibility() == View.GONE) {
			footerMenu.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 最下部から追加読み込み
	 */
	 synchronized void loadMoreAll() {
		// The next range starts right after the rows already held; with 15 items this asks for 16
		// to 31.
		int currentPage = allItems.size() + 1;
		int end = currentPage + 15;
		List<DownloadItem> dlItems = new ArrayList<>();
		String user = ((DecoShopActivity)activity).getCurrentUserId();
		try {
			// A parse error leaves the empty list, which is handled below as "no more items".
			dlItems = ShopJsonParser.parseFeatureImages(prefs.getInfo(), user, currentPage, end);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Nothing to preload means the end of the data, so the spinner is stopped right away.
		if (dlItems.size() == 0) {
			loading = false;
			allListView.onRefreshComplete();
		} else {
			// Clears the pull label and shows the refreshing state while images download.
			allListView.setPullLabel("");
			allListView.setRefreshing();
			// The page range travels with the completion callback so the append step parses the
			// same window whose images were fetched.
			PreloadManager.downloadFiles(getContext(), dlItems, PositionRestoreTask.create(this, currentPage, end));
		}
	}

	// プレロードが終了したなら append
	private void appendAllItems(int currentPage, int end) {
		String user = ((DecoShopActivity)activity).getCurrentUserId();
		List<ContentItem> items = new ArrayList<>();
		try {
			items = ShopJsonParser.parseFeatureAndContents(prefs.getInfo(), user, currentPage, end);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (items.size() == 0) {
			loading = false;
			allListView.onRefreshComplete();
		} else {
			loading = false;
			allAdapter.addAll(items);
		}
	}

	/**
	 * Same two-step load as loadMoreAll for the selected category. The end here is size + 15, so
	 * 15 held items request 16 to 30.
	 */
	synchronized void loadMoreCategoryChild() {
		int currentPage = categoryChildItems.size() + 1;
		int end = categoryChildItems.size() + 15;
		List<DownloadItem> dlItems = new ArrayList<>();
		String user = ((DecoShopActivity)activity).getCurrentUserId();
		try {
			dlItems = ShopJsonParser.parseCustomCategoryImages(prefs.getInfo(), categoryId, user, currentPage, end);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (dlItems.size() == 0) {
			loading = false;
			categoryChildListView.onRefreshComplete();
		} else {
			categoryChildListView.setPullLabel("");
			categoryChildListView.setRefreshing();
			// Range is passed to the callback so appendCategoryChildItems can re-parse the same
			// window.
			PreloadManager.downloadFiles(getContext(), dlItems, PageChangeTask.create(this, currentPage, end));
		}
	}

	/**
	 * Appends the next page of the current category after its images are ready. Unlike
	 * appendAllItems, a parse error here also triggers resetShop before the empty-list branch
	 * runs.
	 */
	private void appendCategoryChildItems(int currentPage, int end) {
		String user = ((DecoShopActivity)activity).getCurrentUserId();
		List<ContentItem> items = new ArrayList<>();
		try {
			items = ShopJsonParser.parseCustomCategoryContents(prefs.getInfo(), categoryId, user, currentPage, end);
		} catch (JSONException e) {
			e.printStackTrace();
			((DecoShopActivity)activity).resetShop();
		}
		if (items.size() == 0) {
			loading = false;
			categoryChildListView.onRefreshComplete();
		} else {
			loading = false;
			categoryChildAdapter.addAll(items);
		}
	}

	/**
	 * Paid paging starts at the current size rather than size + 1, matching the offset 0 used by
	 * setPaidData; with 15 items it asks for 15 to 30.
	 */
	synchronized void loadMorePaid() {
		int currentPage = paidItems.size();
		int end = currentPage + 15;
		List<DownloadItem> dlItems = new ArrayList<>();
		String user = ((DecoShopActivity) activity).getCurrentUserId();
		try {
			dlItems = ShopJsonParser.parseContentImagePage(prefs.getPaidInfo(), user, currentPage, end);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (dlItems.size() == 0) {
			loading = false;
			paidListView.onRefreshComplete();
		} else {
			paidListView.setPullLabel("");
			paidListView.setRefreshing();
			// No range is handed to this callback; appendPaid recomputes it from paidItems.size(),
			// which has not changed during the download.
			PreloadManager.downloadFiles(getContext(), dlItems, DecoShopRefreshTask.create(this));
		}
	}

	/**
	 * Parses the paid window starting at the current list size and adds it to the adapter; on a
	 * parse error resetShop is called and the empty result ends the refresh.
	 */
	final void appendPaid() {
		int currentPage = paidItems.size();
		int end = currentPage + 15;
		String user = ((DecoShopActivity) activity).getCurrentUserId();
		List<ContentItem> items = new ArrayList<>();
		try {
			items = ShopJsonParser.parseContents(prefs.getPaidInfo(), user, currentPage, end);
		} catch (JSONException e) {
			e.printStackTrace();
			((DecoShopActivity) activity).resetShop();
		}
		if (items.size() == 0) {
			loading = false;
			paidListView.onRefreshComplete();
		} else {
			loading = false;
			paidAdapter.addAll(items);
		}
	}

	/**
	 * A true data value means a fresh start: scroll position 0 and the first fifteen items
	 * re-parsed. A false value reuses allItems unless it is null or empty. On a parse error
	 * resetShop is called and the list is not built.
	 */
	private void setupAllList(View base, Object data) {
		// Unboxing cast: data must be a non-null Boolean here, as setLayout passes false.
		boolean backFromDetail = (Boolean) data;
		String user = ((DecoShopActivity)activity).getCurrentUserId();
		if (backFromDetail) {
			try {
				allScrollPosition = 0;
				// Drops rows of a previously built list before the new data replaces them.
				if (allListView != null)
					allListView.removeAllViews();
				allItems = ShopJsonParser.parseFeatureAndContents(prefs.getInfo(), user, 1, 15);
			} catch (JSONException e) {
				e.printStackTrace();
				((DecoShopActivity)activity).resetShop();
				return;
			}
		} else {
			if (allItems == null || allItems.size() == 0) {
				try {
					allItems = ShopJsonParser.parseFeatureAndContents(prefs.getInfo(), user, 1, 15);
				} catch (JSONException e) {
					e.printStackTrace();
					((DecoShopActivity)activity).resetShop();
					return;
				}
			}
		}

		// A new adapter is made on every visit, since the list view belongs to a newly inflated
		// layout.
		allAdapter = new AllListAdapter(getContext(), 0, allItems);
		allListView = base.findViewById(R.id.shop_all_list);
		allListView.setAdapter(allAdapter);

		// Restores a saved row, then clears it so later rebuilds start from the top unless a new
		// position is saved.
		if (allScrollPosition != -1) {
			((ListView)allListView.getRefreshableView()).setSelection(allScrollPosition);
			allScrollPosition = -1;
		}
	}

	/**
	 * Showing the detail of item
	 *
	 */
	public void setupDetail(View base, LayoutInflater inflater, Object data) {
		// Fills the detail screen for one content item identified by data. A value that is not an
		// integer leaves contentId at -1 and the screen unfilled. The item's images are loaded
		// from local files, its price and download state are shown, and one template row is added
		// for each recommended item.
		Picasso imageLoader = Picasso.with(getContext());
		// Density is truncated to an int, so a 1.5 density becomes 1.
		DensityTransform densityTrans = new DensityTransform((int) getContext().getResources().getDisplayMetrics().density);

		int contentId = -1;
		try {
			contentId = Integer.parseInt(data.toString());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		if (contentId != -1) {

			ContentItem mainItem = null;
			try {
				mainItem = ShopJsonParser.parseContentDetail(prefs.getInfo(), ((DecoShopActivity) activity).getCurrentUserId(), contentId);
			} catch (JSONException e) {
				e.printStackTrace();
				((DecoShopActivity) activity).resetShop();
				return;
			}

			ImageView detail_icon = base.findViewById(R.id.shop_detail_icon);
			// Images come from preloaded files; a missing file falls back to the error drawable.
			imageLoader.load(new File(mainItem.getIconPath()))
				.placeholder(R.anim.loading_dialog)
				.transform(densityTrans)
				.error(R.drawable.shop_error_package_icon)
				.into(detail_icon);

			ImageView detail_sample_left = base.findViewById(R.id.shop_detail_sample_left);
			imageLoader.load(new File(mainItem.getSampleLeftPath()))
				.placeholder(R.anim.loading_dialog)
				.transform(densityTrans)
				.error(R.drawable.shop_error_detail_sample)
				.into(detail_sample_left);

			ImageView detail_sample_right = base.findViewById(R.id.shop_detail_sample_right);
			imageLoader.load(new File(mainItem.getSampleRightPath()))
				.placeholder(R.anim.loading_dialog)
				.transform(densityTrans)
				.error(R.drawable.shop_error_detail_sample)
				.into(detail_sample_right);

			ImageView detail_sample_big = base.findViewById(R.id.shop_detail_sample_big);
			imageLoader.load(new File(mainItem.getSampleBigPath()))
				.placeholder(R.anim.loading_dialog)
				.transform(densityTrans)
				.error(R.drawable.shop_error_detail_sample_big)
				.into(detail_sample_big);

			TextView title = base.findViewById(R.id.shop_detail_title);
			title.setText(mainItem.getTitle());

			ImageButton price_btn = base.findViewById(R.id.detail_price_btn);
			ImageButton redownload_btn = base.findViewById(R.id.detail_redownload_btn);
			// Both buttons carry the item so their click handlers can tell which content was
			// pressed.
			price_btn.setTag(mainItem);
			redownload_btn.setTag(mainItem);
			TextView detail_price = base.findViewById(R.id.shop_detail_price);
			TextView buy_text = base.findViewById(R.id.detail_buy_text);

			// 価格表示
			switch (mainItem.getPriceType()) {
				case 1:
					detail_price.setText(mainItem.getCoinPrice() + " " + getContext().getString(R.string.native_decoshop_coin));
					break;
				case 3:
					detail_price.setText("FREE");
					buy_text.setText(R.string.btn_download);
					break;
				case 5:
					detail_price.setText(mainItem.getCandyPrice() + " " + getContext().getString(R.string.native_decoshop_candy));
					break;
			}

			// An item counts as downloaded when the folder DL_DIR + "." + contentId + "/" exists,
			// for example ".42/" for id 42.
			String path = DecoPaletteXmlUtil.DL_DIR + "." + mainItem.getContentId() + "/";
			File dir = new File(path);
			View redl = base.findViewById(R.id.redownload_layout);
			if (dir.exists()) {
				// The downloaded state overrides the price label set above and shows the
				// redownload area.
				price_btn.setImageResource(R.drawable.deco_shop_detail_downloaded_btn);
				price_btn.setBackgroundResource(R.drawable.deco_shop_detail_downloaded_btn);
				buy_text.setText(R.string.btn_downloaded); // ダウンロード済み

				redl.setVisibility(View.VISIBLE);
				base.findViewById(R.id.detail_redownload_btn).setTag(mainItem);

			} else {

				// Not on disk but previously bought: the button text becomes the redownload label.
				if (mainItem.isRedownloadable()) {
					buy_text.setText(R.string.native_decoshop_redownload);
				}
			}

			// 作品説明文
			TextView detail_text = base.findViewById(R.id.shop_detail_text);
			detail_text.setText(mainItem.getDescription());

			// おすすめパック
			List<RecommendItem> recommend_list = mainItem.getRecommendItems();
			// Recommended packs are added as inflated rows; an empty list adds nothing.
			if (recommend_list.size() != 0) {
				LinearLayout layout = base
						.findViewById(R.id.recommend_pack_layout);
				for (int i = 0; i < recommend_list.size(); i++) {
					RecommendItem recommend_item = recommend_list.get(i);

					View recommend_base = inflater
							.inflate(R.layout.deco_shop_detail_list_template,
									this, false);
					// The row's tag holds the content id so a tap on the row can open that
					// content.
					recommend_base.setTag(recommend_item.getContentId()); // content_id

					// おすすめアイテムのアイコン
					ImageView recommend_icon = recommend_base
							.findViewById(R.id.recommend_icon_image);
					recommend_icon.setAdjustViewBounds(true);
					imageLoader.load(new File(recommend_item.getIconPath()))
							.placeholder(R.anim.loading_dialog).transform(densityTrans)
							.error(R.drawable.shop_error_package_icon)
							.into(recommend_icon);
					// おすすめアイテムのサンプル画像
					ImageView recommend_sample = recommend_base
							.findViewById(R.id.recommend_sample_image);
					recommend_sample.setAdjustViewBounds(true);
					imageLoader.load(new File(recommend_item.getSamplePath()))
							.placeholder(R.anim.loading_dialog).transform(densityTrans)
							.error(R.drawable.shop_error_list_image)
							.into(recommend_sample);
					// おすすめパックの商品名
					TextView recommend_label = recommend_base
							.findViewById(R.id.recommend_title);
					recommend_label.setText(recommend_item.getTitle());

					TextView recommend_price = recommend_base
							.findViewById(R.id.recommend_price);
					recommend_price.setTextColor(getResources().getColor(
							R.color.native_decoshop_price));

					// 表示金額・ダウンロード有無
					switch (recommend_item.getPriceType()) {
						case 1:
							recommend_price.setText(recommend_item.getCoinPrice()
									+ " "
									+ getContext().getString(
									R.string.native_decoshop_coin));
							break;
						case 5:
							recommend_price.setText(recommend_item.getCandyPrice()
									+ " "
									+ getContext().getString(
									R.string.native_decoshop_candy));
							break;
						case 3:
							recommend_price.setText("FREE");
							break;
					}
					// ダウンロード済みか
					String rec_path = DecoPaletteXmlUtil.DL_DIR + "."
							+ recommend_item.getContentId() + "/";
					File recommend_dir = new File(rec_path);
					// The downloaded check runs after the price switch, so it replaces the price
					// text and colour.
					if (recommend_dir.exists()) {
						recommend_price.setText(R.string.btn_downloaded);
						recommend_price.setTextColor(getResources().getColor(
								R.color.native_decoshop_other));
					} else {
						// 再DL可能
						if (recommend_item.isRedownloadable()) {
							recommend_price
									.setText(R.string.native_decoshop_redownload); // 再ダウンロード
						}
					}

					// A local prefs object that shadows the static field inside this loop.
					DecoShopPrefs prefs = new DecoShopPrefs(getContext());
					// The first time a content id is seen, it is marked as checked and as new;
					// later visits leave its new flag alone.
					if (!prefs.isCheckIsNew(String.valueOf(recommend_item.getContentId()))) {
                        /* いまの作品の更新日時保存*/
						prefs.setCheckIsNew(String.valueOf(recommend_item.getContentId()), true);
						prefs.setIsNew(String.valueOf(recommend_item.getContentId()), true);
					}

					// おすすめパックのNew画像
					ImageView recommend_new = recommend_base
							.findViewById(R.id.recommend_new_image);
					// The New badge follows the stored flag, which other code may have cleared.
					if (prefs.isNew(String.valueOf(recommend_item.getContentId()))) {
						recommend_new.setVisibility(View.VISIBLE);
					} else {
						recommend_new.setVisibility(View.GONE);
					}

					// 最後は、区切り線を表示しない
					if (i == recommend_list.size() - 1)
						recommend_base.findViewById(
								R.id.recommend_footer_line).setVisibility(
								View.GONE);

					layout.addView(recommend_base);
				}
			}
		}
	}

	/**
	 * Parses the category list and binds it. A parse error calls resetShop, and an empty list
	 * shows a toast and leaves the list without an adapter.
	 */
	private void setCategoryData(View base) {
		try {
			categories = ShopJsonParser.parseCategories(prefs.getInfo(), ((DecoShopActivity)activity).getCurrentUserId());
		} catch (JSONException e) {
			e.printStackTrace();
			((DecoShopActivity)activity).resetShop();

			return;
		}

		if (categories == null || categories.size() == 0) {
			Toast.makeText(getContext(), "カテゴリーデータがありません", Toast.LENGTH_SHORT).show();
			return;
		}

		categoryAdapter = new CategoryAdapter(getContext(), 0, categories);
		categoryListView = base.findViewById(R.id.shop_category_list);
		categoryListView.setAdapter(categoryAdapter);

		// Restores and then clears any saved category row.
		if (categoryScrollPosition != -1) {
			((ListView)categoryListView.getRefreshableView()).setSelection(categoryScrollPosition);
			categoryScrollPosition = -1;
		}
	}

	/**
	 * Shows the first fifteen items of the category given as data. The cache is reused when it is
	 * non-empty and belongs to the same category; otherwise it is re-parsed. lastCategoryId is
	 * only updated after a successful parse.
	 */
	private void setupCategoryChild(View base, Object data) {
		categoryId = data.toString();
		if (categoryChildItems == null || categoryChildItems.size() == 0 || !lastCategoryId.equals(categoryId)) {
			try {
				categoryChildItems = ShopJsonParser.parseCustomCategoryContents(prefs.getInfo(), categoryId, ((DecoShopActivity)activity).getCurrentUserId(), 1, 15);
				lastCategoryId = categoryId;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// No items: a toast is shown and no adapter is bound, so loadMore has no list to work with
		// on this screen.
		if (categoryChildItems == null || categoryChildItems.size() == 0) {
			Toast.makeText(getContext(), "データが存在しません", Toast.LENGTH_SHORT).show();
			return;
		}

		categoryChildAdapter = new CategoryChildAdapter(getContext(), 0, categoryChildItems);
		categoryChildListView = base.findViewById(R.id.shop_category_child_list);
		categoryChildListView.setAdapter(categoryChildAdapter);

		if (categoryChildScrollPosition != -1) {
			((ListView)categoryChildListView.getRefreshableView()).setSelection(categoryChildScrollPosition);
			categoryChildScrollPosition = -1;
		}
	}

	/**
	 * Builds the coin collection list: rewards parsed from the stored info come first, followed by
	 * the coin items built by ShopJsonParser.
	 */
	private void setCoinCollectData(View base) {
		String userId = ((DecoShopActivity)activity).getCurrentUserId();

		String lang = ApiUtils.getLanguage(getContext());
		// The asct section is shown only for Japanese and only if the layout contains it.
		if("ja".equals(lang) && base.findViewById(R.id.asct) != null) {
			base.findViewById(R.id.asct).setVisibility(View.VISIBLE);
		}

		List<CoinRewardItem> rewardItems = new ArrayList<>();
		List<CoinRewardItem> asctRewardItems = ShopJsonParser.parseRewards(getContext().getApplicationContext(), userId, prefs.getInfo());
		rewardItems.addAll(asctRewardItems);
		rewardItems.addAll(ShopJsonParser.buildCoinItems(getContext().getApplicationContext()));

		// The divider line is hidden when both sources are empty.
		if (rewardItems.size() < 1) {
			// linear layout hide
			View linear = base.findViewById(R.id.shop_collect_coin_line);
			linear.setVisibility(View.GONE);
		}

		// アイテムがあろうがなかろうが、pullToRefreshで出す
		final CoinCollectAdapter adapter = new CoinCollectAdapter(getContext(), 0, rewardItems);
		PullToRefreshListView lvItems = base.findViewById(R.id.shop_collect_coin_list);
		lvItems.setAdapter(adapter);
	}

	/**
	 * Loads the first paid window (offset 0 to 15); a parse error becomes an empty list. It then
	 * toggles between the empty layout and the list.
	 */
	private void setPaidData(View base) {
		try {
			paidItems = ShopJsonParser.parseContents(prefs.getPaidInfo(), ((DecoShopActivity)activity).getCurrentUserId(), 0, 15);
		} catch (JSONException e) {
			e.printStackTrace();
			paidItems = new ArrayList<>();
		}

		// レイアウトチェック
		View dlEmptyLayout = base.findViewById(R.id.paid_layout_nodl);
		View dlListLayout = base.findViewById(R.id.shop_paid_list);
		// Each visibility change is guarded by its current state and by a null check, since a
		// layout may lack either view.
		if (paidItems.size() == 0) {
			if (dlEmptyLayout != null && dlEmptyLayout.getVisibility() == View.GONE)
				dlEmptyLayout.setVisibility(View.VISIBLE);
			if (dlListLayout != null && dlListLayout.getVisibility() == View.VISIBLE)
				dlListLayout.setVisibility(View.GONE);
		} else {
			if (dlEmptyLayout != null && dlEmptyLayout.getVisibility() == View.VISIBLE)
				dlEmptyLayout.setVisibility(View.GONE);
			if(dlListLayout != null && dlListLayout.getVisibility() == View.GONE)
				dlListLayout.setVisibility(View.VISIBLE);

			// The adapter and list field are set only when there are items; otherwise earlier
			// values, or null, remain.
			paidAdapter = new PaidListAdapter(getContext(), 0, paidItems);
			paidListView = base.findViewById(R.id.shop_paid_list);
			paidListView.setAdapter(paidAdapter);
		}
	}

	/**
	 * Fills the reward detail from the CoinRewardItem passed as data; null data leaves the screen
	 * unfilled.
	 */
	private void setupRewardDetail(View base, Object data) {
		if (data != null) {
			DensityTransform densityTrans = new DensityTransform((int)getContext().getResources().getDisplayMetrics().density);
			CoinRewardItem rewardItem = (CoinRewardItem)data;
			Picasso imageLoader = Picasso.with(getContext());

			ImageView icon = base.findViewById(R.id.reward_detail_icon);
			imageLoader.load(new File(rewardItem.getIconPath()))
				.placeholder(R.anim.loading_dialog)
				.transform(densityTrans)
				.error(R.drawable.shop_error_package_icon)
				.into(icon);
			TextView appName = base.findViewById(R.id.reward_detail_app_name);
			appName.setText(rewardItem.getAppName());
			TextView rewardText = base.findViewById(R.id.reward_detail_contents);

			// Once the coin for this reward has been collected, the text shows the downloaded
			// label and the coin area is hidden; otherwise the contents are rendered as HTML with
			// line breaks converted.
			if (prefs.isNativeRewardGetCoinFinish(rewardItem.getRewardId())) {
				rewardText.setText(R.string.btn_downloaded);
				rewardText.setTextColor(getResources().getColor(R.color.native_decoshop_other));
				rewardText.setTextSize(20);
				base.findViewById(R.id.reward_detail_coin_layout).setVisibility(View.GONE);
			} else {
				String descText = StorageUtil.toHtmlLineBreaks(rewardItem.getContents());
				rewardText.setText(Html.fromHtml(descText));
				base.findViewById(R.id.reward_detail_coin_layout).setVisibility(View.VISIBLE);
			}

			TextView rewardPrice = base.findViewById(R.id.reward_detail_coin_price);
			// The amount is concatenated with the coin label, for example 50 and the label gives
			// "50" followed by the label.
			rewardPrice.setText(String.valueOf(rewardItem.getCoinAmount() + getContext().getString(R.string.coin)));
			base.findViewById(R.id.reward_download_btn).setTag(rewardItem);
			base.findViewById(R.id.reward_confirmation_btn).setTag(rewardItem);
			base.findViewById(R.id.reward_open_btn).setTag(rewardItem);
			RelativeLayout downloadLayout = base.findViewById(R.id.reward_download_layout);
			RelativeLayout openLayout = base.findViewById(R.id.reward_open_layout);
			RelativeLayout confiLayout = base.findViewById(R.id.reward_confirmation_layout);
			DecoShopPrefs prefs = new DecoShopPrefs(getContext());

			boolean isPackageInstalled = StorageUtil.isPackageInstalled(getContext(), rewardItem.getPackageName());
			boolean nativeChecked = prefs.isNativeRewardAppCheck();
			boolean alreadyGotCoin = prefs.isNativeRewardGetCoinFinish(rewardItem.getRewardId());
			// Installed and (not yet app-checked or coin already collected) shows Open; installed
			// otherwise shows Confirm; not installed shows Download. For example, installed,
			// checked and not yet paid out gives the confirmation layout.
			if ((isPackageInstalled && !nativeChecked) || (isPackageInstalled && alreadyGotCoin)) {
				downloadLayout.setVisibility(View.GONE);
				openLayout.setVisibility(View.VISIBLE);
				confiLayout.setVisibility(View.GONE);
			} else if (isPackageInstalled) {
				downloadLayout.setVisibility(View.GONE);
				openLayout.setVisibility(View.GONE);
				confiLayout.setVisibility(View.VISIBLE);
			} else {
				downloadLayout.setVisibility(View.VISIBLE);
				openLayout.setVisibility(View.GONE);
				confiLayout.setVisibility(View.GONE);
			}

			String descText = StorageUtil.toHtmlLineBreaks(rewardItem.getDetail());
			TextView descView = base.findViewById(R.id.reward_detail_contents_detail);
			descView.setText(Html.fromHtml(descText));
		}
	}

	/**
	 * Package-level static entry that forwards to the private appendAllItems, so other code in
	 * this package can append a page once its images are ready.
	 */
	static void appendAllItems(DecoShopView view, int currentPage, int end) {
		view.appendAllItems(currentPage, end);
	}

	/**
	 * Static forwarder to the private appendCategoryChildItems, with the same page range rules.
	 */
	static void appendCategoryChildItems(DecoShopView view, int currentPage, int end) {
		view.appendCategoryChildItems(currentPage, end);
	}
}
