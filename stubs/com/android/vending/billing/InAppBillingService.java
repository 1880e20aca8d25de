/* Stand-in for the Play Store's in-app billing service: no store, and it answers unpaid. Owned purchases are
   kept in memory, each a small JSON with product id and token; only pay(), a test's own call, makes one. */
package com.android.vending.billing;

import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class InAppBillingService {
	public static final int RESULT_OK = 0, RESULT_ITEM_NOT_OWNED = 8;
	public static final String RESPONSE_CODE = "RESPONSE_CODE", INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
	private static final Map<String, String> owned = new LinkedHashMap<String, String>();

	public static boolean isBillingSupported(String packageName) {
		return true;
	}

	public static Intent getBuyIntent(String packageName, String sku, String developerPayload) {
		return new Intent("com.android.vending.billing.PURCHASE").putExtra("sku", sku);
	}

	public static List<String> getPurchases(String packageName) {
		return new ArrayList<String>(owned.values());
	}

	public static int consumePurchase(String packageName, String purchaseToken) {
		return owned.remove(purchaseToken) != null ? RESULT_OK : RESULT_ITEM_NOT_OWNED;
	}

	/** A test's payment for sku: the purchase is owned, and the Intent is what the buy screen hands back. */
	public static Intent pay(String sku) {
		String token = UUID.randomUUID().toString();
		String json = "{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token + "\"}";
		owned.put(token, json);
		return new Intent().putExtra(RESPONSE_CODE, RESULT_OK).putExtra(INAPP_PURCHASE_DATA, json);
	}
}
