/*
 * Drives in-app billing through InAppBillingService: setup, inventory query, purchase and consume.
 * startSetup must succeed before queryInventoryAsync or launchPurchaseFlow, which both check that
 * setup is done and no purchase is pending. Setup, query and consume post their service calls to a
 * main-thread handler, so results arrive after the caller returns. A purchase starts the buy
 * screen for result and stays pending until the activity passes its activity results to
 * handleActivityResult, which answers the stored listener synchronously.
 */
package com.evnerex.slots.vegas.game.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.vending.billing.InAppBillingService;

import java.util.List;

import org.json.JSONException;

public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
	public static final int IABHELPER_BAD_RESPONSE = -1002;
	public static final int IABHELPER_USER_CANCELLED = -1005;
	private static final String TAG = "IabHelper";

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	private final Context mContext;
	private final String mSignatureBase64;
	/**
	 * Bound to the main looper, so posted work and its callbacks run on the UI thread whichever
	 * thread calls in.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * mPurchaseInProgress is set by launchPurchaseFlow and cleared only by a matching
	 * handleActivityResult; while it is set, checkReady refuses queries and new purchases.
	 */
	private boolean mDebugLog, mSetupDone, mPurchaseInProgress;
	private int mRequestCode;
	private OnIabPurchaseFinishedListener mPurchaseListener;

	public IabHelper(Context ctx, String base64PublicKey) {
		mContext = ctx;
		mSignatureBase64 = base64PublicKey;
	}

	public void enableDebugLogging(boolean enable) {
		mDebugLog = enable;
	}

	private void logDebug(String msg) {
		if (mDebugLog)
			Log.d(TAG, msg);
	}

	/**
	 * Throws instead of reporting through a listener, so callers of query and purchase must catch
	 * IllegalStateException or check readiness themselves.
	 */
	private void checkReady(String operation) {
		if (!mSetupDone)
			throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
		if (mPurchaseInProgress)
			throw new IllegalStateException("Can't start " + operation + " because a purchase is in progress.");
	}

	// answers on the main thread, after the caller has returned, as the bound service does
	public void startSetup(final OnIabSetupFinishedListener listener) {
		mHandler.post(new Runnable() {
			public void run() {
				// mSetupDone is written inside the posted Runnable, so a query made right after
				// startSetup, before the main looper runs it, still throws.
				mSetupDone = InAppBillingService.isBillingSupported(mContext.getPackageName());
				logDebug("Billing supported: " + mSetupDone);
				listener.onIabSetupFinished(mSetupDone
						? new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful.")
						: new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing not supported."));
			}
		});
	}

	public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus,
			final QueryInventoryFinishedListener listener) {
		// Checked at call time, before posting, so a helper that isn't ready throws synchronously
		// rather than answering the listener.
		checkReady("queryInventory");
		mHandler.post(new Runnable() {
			public void run() {
				Inventory inv = new Inventory();
				IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
				try {
					// A JSONException on any entry stops the loop: purchases parsed before it stay
					// in inv and are passed along with the failure result; a second purchase with
					// the same SKU replaces the first in inv.
					for (String json : InAppBillingService.getPurchases(mContext.getPackageName()))
						inv.addPurchase(new Purchase(json));
				} catch (JSONException e) {
					result = new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data.");
				}
				logDebug("Query inventory: " + result);
				listener.onQueryInventoryFinished(result, inv);
			}
		});
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		checkReady("launchPurchaseFlow");
		mPurchaseInProgress = true;
		// Remembered so handleActivityResult can match the returning result and answer this
		// listener.
		mRequestCode = requestCode;
		mPurchaseListener = listener;
		logDebug("Launching buy screen for " + sku);
		act.startActivityForResult(InAppBillingService.getBuyIntent(mContext.getPackageName(), sku, extraData),
				requestCode);
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Declines results that aren't for the pending purchase, leaving them to the activity;
		// with no pending purchase every result is declined.
		if (mPurchaseListener == null || requestCode != mRequestCode)
			return false;
		OnIabPurchaseFinishedListener listener = mPurchaseListener;
		// Cleared before the listener runs, so the listener can start another purchase without
		// checkReady refusing it.
		mPurchaseListener = null;
		mPurchaseInProgress = false;

		IabResult result;
		Purchase purchase = null;
		// A missing RESPONSE_CODE extra reads as 0, so a result with RESULT_OK and no code is
		// treated as paid and its purchase data is parsed.
		int response = data == null ? 0 : data.getIntExtra(InAppBillingService.RESPONSE_CODE, 0);
		// E.g. RESULT_CANCELED with null data gives -1005 "Purchase cancelled."; RESULT_OK with
		// RESPONSE_CODE 7 gives IabResult(7), a failure.
		if (resultCode != Activity.RESULT_OK || data == null) {
			result = new IabResult(IABHELPER_USER_CANCELLED, "Purchase cancelled.");
		} else if (response != BILLING_RESPONSE_RESULT_OK) {
			result = new IabResult(response, "Problem purchasing item.");
		} else {
			try {
				purchase = new Purchase(data.getStringExtra(InAppBillingService.INAPP_PURCHASE_DATA));
				result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Success");
			} catch (JSONException e) {
				result = new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data.");
			}
		}
		logDebug("Purchase result: " + result);
		listener.onIabPurchaseFinished(result, purchase);
		return true;
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		mHandler.post(new Runnable() {
			public void run() {
				// The service's code is used as the result code unchanged, so the consume counts
				// as a success only when it answered 0.
				int response = InAppBillingService.consumePurchase(mContext.getPackageName(), purchase.getToken());
				listener.onConsumeFinished(purchase, new IabResult(response, "Consuming " + purchase.getSku()));
			}
		});
	}
}
