/*
 * Holds one purchasable product as it appears in the response, with every value kept as a string.
 */
package apps.android.dita.json2;

public class PurchaseProduct {
	public String purchaseId;
	public String marketUrl;
	public String pointImage;
	public String pointPrice;
	public String pointPt;
}
