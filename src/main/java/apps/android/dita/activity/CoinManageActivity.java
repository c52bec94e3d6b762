package apps.android.dita.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import apps.android.common.billing.BillingHelper;
import apps.android.common.billing.EventResult;
import apps.android.common.billing.ProductInfo;
import apps.android.common.billing.ProductInventory;
import apps.android.common.billing.TouchEvent;
import apps.android.common.billing.TouchListener;
import apps.android.dita.json2.PurchaseJsonUtil;
import apps.android.dita.json2.PurchaseProduct;

import com.norrebex.oauth.PurchaseApi;
import com.sahsdffsdgjiuweg.ernge93.R;

import java.util.ArrayList;
import java.util.List;

/**
 * デコインの購入画面: サーバのデコインの商品をストアの価格で並べ, 選んだ商品をストアで購入し,
 * 購入のレシートをサーバに送ってから消費する. 送れずに残った購入は開いたときに送り直す.
 */
public class CoinManageActivity extends DitaCommonActivity {

	Handler handler;
	BillingHelper billingHelper;
	PurchaseApi purchaser;
	List<PurchaseProduct> coinProducts = new ArrayList<PurchaseProduct>();
	List<EventResult> purchasedItems;
	List<EventResult> setupItems;
	List<EventResult> restoredItems;
	EventResult pendingPurchase;
	/** 購入中の商品 */
	PurchaseProduct selectedProduct;
	private ArrayAdapter<String> productList;

	/** ストアの価格を商品に写す */
	static void access$3300(CoinManageActivity activity, ProductInventory inventory) {
		for (PurchaseProduct product : activity.coinProducts) {
			ProductInfo info = inventory.getProductInfo(product.marketUrl);
			if (info != null) {
				product.pointPrice = info.getPrice();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coin_manage);
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				onMessage(msg);
			}
		};
		purchaser = new PurchaseApi(apiClient, new CoinPurchaseListener(this));
		productList = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		ListView list = (ListView) findViewById(R.id.coin_list);
		list.setAdapter(productList);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectedProduct = coinProducts.get(position);
				showLoadingDialog();
				purchaser.preparePurchase(selectedProduct.purchaseId);
			}
		});
		billingHelper = new BillingHelper(getApplicationContext());
		showLoadingDialog();
		billingHelper.startSetup(new TouchListener() {
			@Override
			public void onTouchEvent(TouchEvent result) {
				if (result.isSuccess()) {
					purchaser.getCoinPage();
				} else {
					handler.sendMessage(handler.obtainMessage(10, String.valueOf(4)));
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		billingHelper = null;
		super.onDestroy();
	}

	void onMessage(Message msg) {
		if (billingHelper == null) {
			return;
		}
		switch (msg.what) {
		case 1:
			// 取引 ID をストアの購入に持たせる
			billingHelper.launchPurchaseFlow(selectedProduct.marketUrl, new CoinManageActivityClosure6(this),
					new PurchaseJsonUtil().getPrepareId(msg.obj.toString()));
			break;
		case 3:
			coinProducts = new PurchaseJsonUtil().getPurchaseList(msg.obj.toString());
			List<String> skus = new ArrayList<String>();
			for (PurchaseProduct product : coinProducts) {
				skus.add(product.marketUrl);
			}
			billingHelper.queryInventory(true, skus, new CoinManageActivityClosure8(this));
			billingHelper.queryInventory(false, skus, new CoinManageActivityClosure9(this));
			break;
		case 4:
			billingHelper.consume(pendingPurchase, new CoinManageActivityClosure7(this));
			Toast.makeText(getApplicationContext(), R.string.coin_purchase_done, Toast.LENGTH_SHORT).show();
			break;
		case 6:
			// サーバには登録済み: 消費だけする
			billingHelper.consume(pendingPurchase, new CoinManageActivityClosure7(this));
			break;
		case 9:
			dismissLoadingDialog();
			break;
		case 11:
			productList.clear();
			for (PurchaseProduct product : coinProducts) {
				productList.add(getString(R.string.coin_product, product.pointPt, product.pointPrice));
			}
			break;
		case 12:
			new Thread(new CoinManageActivityClosure5(this)).start();
			break;
		case 2:
		case 5:
		case 10:
			dismissLoadingDialog();
			new AlertDialog.Builder(this).setTitle(R.string.dialog_title_error)
					.setMessage(msg.what == 10 ? R.string.coin_list_error : R.string.coin_purchase_error)
					.setPositiveButton(R.string.dialog_ok, null).show();
			break;
		}
	}
}
