/*
 * Shows a landing page of calendar designs: on creation it fills the page's image views with
 * bitmaps, and its click handlers, which take the tapped View, drive the page. A menu layout is
 * shown and hidden by the menu button. Back and the top button first close that menu if it is
 * open, so they only leave the screen when the menu is hidden. Type buttons scroll the page to the
 * matching section image and close the menu. Install buttons open a store path on the app's server
 * through the inherited openWebPage.
 */
package apps.android.dita.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.sahsdffsdgjiuweg.ernge93.R;
import com.norrebex.oauth.ApiBase;

public class CalendarLpActivity extends DitaCommonActivity {

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_lp);
        applyInstallReferrer();
    }
	
	private void applyInstallReferrer() {
		// Each bitmap decoded below is tagged with this screen density, so it is drawn as if made
		// for the current screen.
		int density = getResources().getDisplayMetrics().densityDpi;
		
		// Each block repeats one pattern: find the view, decode its drawable, set the density,
		// then set the bitmap. Every id must exist in activity_calendar_lp, or findViewById
		// returns null and the call on it throws.
		ImageView title = (ImageView) findViewById(R.id.calendar_lp_title);
		Bitmap imgTittle = BitmapFactory.decodeResource(getResources(), R.drawable.calendar_lp_img_tittle);
		imgTittle.setDensity(density);
		title.setImageBitmap(imgTittle);
		
		ImageView type = (ImageView) findViewById(R.id.calendar_lp_type);
		Bitmap imgType = BitmapFactory.decodeResource(getResources(), R.drawable.calendar_lp_img_type);
		imgType.setDensity(density);
		type.setImageBitmap(imgType);
		
		ImageView btnColetto = (ImageView) findViewById(R.id.btn_type_coletto);
		Bitmap imgColetto = BitmapFactory.decodeResource(getResources(), R.drawable.calendar_lp_img_type_oshare);
		imgColetto.setDensity(density);
		btnColetto.setImageBitmap(imgColetto);
		
		ImageView btnPetatto = (ImageView) findViewById(R.id.btn_type_petatto);
		Bitmap imgPetatto = BitmapFactory.decodeResource(getResources(), R.drawable.calendar_lp_img_type_kawaii);
		imgPetatto.setDensity(density);
		btnPetatto.setImageBitmap(imgPetatto);
		
		ImageView btnKantan = (ImageView) findViewById(R.id.btn_type_kantan);
		Bitmap imgKantan = BitmapFactory.decodeResource(getResources(), R.drawable.calendar_lp_img_type_simple);
		imgKantan.setDensity(density);
		btnKantan.setImageBitmap(imgKantan);
		
		ImageView imgLpColetto = (ImageView) findViewById(R.id.img_coletto);
		Bitmap lpColetto = BitmapFactory.decodeResource(getResources(), R.drawable.calendar_lp_img_coletto);
		lpColetto.setDensity(density);
		imgLpColetto.setImageBitmap(lpColetto);
		
		ImageView imgLpPetatto = (ImageView) findViewById(R.id.img_petatto);
		Bitmap lpPetatto = BitmapFactory.decodeResource(getResources(), R.drawable.calendar_lp_img_petatto);
		lpPetatto.setDensity(density);
		imgLpPetatto.setImageBitmap(lpPetatto);
		
		ImageView imgLpKantan = (ImageView) findViewById(R.id.img_kantan);
		Bitmap lpKantan = BitmapFactory.decodeResource(getResources(), R.drawable.calendar_lp_img_kantan);
		lpKantan.setDensity(density);
		imgLpKantan.setImageBitmap(lpKantan);
	}
	
	@Override
	public void onBackPressed() {
		// An open menu takes the back press and is hidden. Only when the menu view is absent or
		// already hidden does back fall through to the default handling.
		View v = findViewById(R.id.calendar_lp_menu_layout);
		if(v != null && v.getVisibility() == View.VISIBLE) {
			v.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Uses the same rule as back, but leaves the screen by calling finish directly.
	 */
	public void onClickTop(View view) {
		View v = findViewById(R.id.calendar_lp_menu_layout);
		if(v != null && v.getVisibility() == View.VISIBLE) {
			v.setVisibility(View.GONE);
		} else {
			finish();
		}
	};
	
	/**
	 * Flips the menu between visible and gone, and does nothing if the layout has no menu view.
	 */
	public void onClickMenu(View view) {
		View v = findViewById(R.id.calendar_lp_menu_layout);
		if(v != null) {
			if(v.getVisibility() == View.VISIBLE) {
				v.setVisibility(View.GONE);
			} else {
				v.setVisibility(View.VISIBLE);
			}
		}
	}
	
	public void onClickType(View view) {
		View menuLayout = findViewById(R.id.calendar_lp_menu_layout);
		ScrollView scrollView = (ScrollView) findViewById(R.id.calendar_lp_scrollview);
		View lpImage = null;
		// Two ids lead to each section; for example, a tap on btn_type_simple or btn_type_kantan
		// scrolls to img_kantan. Any other id leaves lpImage null, so neither the scroll nor the
		// menu change happens.
		switch (view.getId()) {
		case R.id.btn_type_simple:
		case R.id.btn_type_kantan:
			lpImage = scrollView.findViewById(R.id.img_kantan);
			break;
		case R.id.btn_type_cutie:
		case R.id.btn_type_petatto:
			lpImage = scrollView.findViewById(R.id.img_petatto);
			break;
		case R.id.btn_type_girly:
		case R.id.btn_type_coletto:
			lpImage = scrollView.findViewById(R.id.img_coletto);
			break;
		default:
			break;
		}
		if (lpImage != null) {
			// Scrolls so the image's top edge, measured within its parent, sits at the top of the
			// scroll view. The menu is closed only after a section was matched.
			scrollView.scrollTo(0, lpImage.getTop());
			if(menuLayout != null && menuLayout.getVisibility() == View.VISIBLE) {
				menuLayout.setVisibility(View.GONE);
			}
		}
	}
	
	public void onClickInstall(View view) {
		String url = "";
		// Each install button adds its own store path to the server address from ApiBase, and the
		// finished URL goes to openWebPage with true.
		switch (view.getId()) {
		case R.id.btn_coletto:
			url = ApiBase.getServerAddress(getApplicationContext()) + "/calendarlp/store/first";
			break;
		case R.id.btn_petatto:
			url = ApiBase.getServerAddress(getApplicationContext()) + "/calendarlp/store/second";
			break;
		case R.id.btn_kantan:
			url = ApiBase.getServerAddress(getApplicationContext()) + "/calendarlp/store/third";
			break;
		default:
			break;
		}
		openWebPage(url, true);
	}
}
