/*
 * Hosts the cocos2d game surface and connects it to Google Play in-app billing, AdMob
 * interstitials, Chartboost and Play Games services. onCreate does the setup in order: it reads
 * the ad-removal flag, starts loading an interstitial, begins Play Games sign-in and starts
 * billing setup, then builds the director, sound and main menu scene. Billing runs through three
 * listeners. Setup queries inventory into mGotInventoryListener, actuallyBuyProduct feeds
 * mPurchaseFinishedListener, and both hand purchases to mConsumeFinishedListener, which calls
 * update to credit coins. The static mActivity is assigned in onCreate and used by the
 * game-services methods, so they need onCreate to have run first.
 */
package com.evnerex.slots.vegas.game;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.widget.Toast;

import com.evnerex.slots.vegas.game.Layers.CoinsView;
import com.evnerex.slots.vegas.game.Layers.MainMenuLayer;
import com.evnerex.slots.vegas.game.common.Global;
import com.evnerex.slots.vegas.game.common.Macros;
import com.evnerex.slots.vegas.game.common.SharedPref;
import com.evnerex.slots.vegas.game.common.SoundManager;
import com.evnerex.slots.vegas.game.playservices.BaseGameActivity;
import com.evnerex.slots.vegas.game.util.IabHelper;
import com.evnerex.slots.vegas.game.util.IabResult;
import com.evnerex.slots.vegas.game.util.Inventory;
import com.evnerex.slots.vegas.game.util.Purchase;
import com.evnerex.slots.vegas.game.utils.NotificationsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.social.ChartboostX.ChartboostXBridge;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGSize;

public class VegasSlotsActivity extends BaseGameActivity {
	/**
	 * Seconds since the epoch of the last back press that tried to show an interstitial; 0 means
	 * no attempt yet, which lets the first press through.
	 */
	public static long lastTime = 0l;
	private static String TAG = "Vegas Slots Activity";
	private CCGLSurfaceView mGLSurfaceView;
	/**
	 * Assigned in onCreate; static so other game code and the runnables below can reach the
	 * running activity. A later onCreate overwrites it.
	 */
	public static VegasSlotsActivity mActivity;
	/**
	 * Created once in onCreate and reused; a new ad is loaded into it after each one is closed.
	 */
	InterstitialAd mInterstitialAd;

	/**
	 * Only starts loading; the ad is shown elsewhere and only when isLoaded is true. Called at
	 * startup and from onAdClosed, so a fresh ad is loading after every display.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();

		mInterstitialAd.loadAd(adRequest);
	}

	public CoinsView buyCoinLayer;
	/**
	 * Read once in onCreate from the default preference "isAdRemoved"; later purchases write that
	 * preference but do not change this field.
	 */
	public boolean isAdsRemoved = false;
	Context context;
	/**
	 * handleMessage only defers to Handler, so posted messages get the default handling. An
	 * instance is created in initSocial on the thread running onCreate.
	 */
	public static class VegaSlotHandlerIAP extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	}

	public VegaSlotHandlerIAP handlerIAP;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		mActivity = this;

		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		isAdsRemoved = preferences.getBoolean("isAdRemoved", false);

		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {

				requestNewInterstitial();

			}
		});

		requestNewInterstitial();

		// Uses mActivity, so it must come after the assignment above.
		signIntoGoogleGameServices();

		Global.check(this);
		context = this;
		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
		// mHelper must exist before startSetup; the setup listener runs later, asynchronously.
		mHelper = new IabHelper(this, base64EncodedPublicKey);
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				// On failure no inventory query runs, so owned coin packs are neither consumed nor
				// credited during this launch.
				if (!result.isSuccess()) {
					Log.d(TAG, "Problem setting up In-app Billing: " + result);
				} else {
					Log.d(TAG, "Hooray, IAB is fully set up! " + result);

					// The seven SKUs whose details are fetched with the owned purchases; the
					// listeners and update match the same strings.
					List<String> additionalSkuList = new ArrayList<String>();
					additionalSkuList.add("com.sakura.games.slots777.jewels.diamond.removeads");
					additionalSkuList.add("com.sakura.games.slots777.jewels.diamond.coinpack1");
					additionalSkuList.add("com.sakura.games.slots777.jewels.diamond.coinpack2");
					additionalSkuList.add("com.sakura.games.slots777.jewels.diamond.coinpack3");
					additionalSkuList.add("com.sakura.games.slots777.jewels.diamond.coinpack4");
					additionalSkuList.add("com.sakura.games.slots777.jewels.diamond.coinpack5");
					additionalSkuList.add("com.sakura.games.slots777.jewels.diamond.coinpack6");


					// queryInventoryAsync can throw IllegalStateException, for example while
					// another async billing operation is running. It is caught and logged so setup
					// continues without inventory.
					try {
						mHelper.queryInventoryAsync(true,
								additionalSkuList, mGotInventoryListener);
					} catch (IllegalStateException e) {
						Log.d(TAG, "illeagal state exception on query inventory");
					}
				}
			}
		});

		// enable debug logging (for a production application, you should set
		// this to false).
		mHelper.enableDebugLogging(true);

		// create a surface view , it will be used to render the opengl graphics
		// stuffs
		mGLSurfaceView = new CCGLSurfaceView(this);

		// attach surface view to director , you can regard the director as a
		// controller
		CCDirector.sharedDirector().attachInView(mGLSurfaceView);

		// set some global properties , such as orientation
		CCDirector.sharedDirector().setDeviceOrientation(1);

		// finally , show the ui
		setContentView(mGLSurfaceView);
		// winSize is logged before setScreenSize fixes the 960 by 640 design size.
		CGSize s = CCDirector.sharedDirector().winSize();
		Log.i("size =",
				String.format("width = %f, height = %f", s.width, s.height));
		CCDirector.sharedDirector().setScreenSize(960, 640);

		// 1/60 gives a frame interval of about 0.0167 seconds.
		CCDirector.sharedDirector().setAnimationInterval(1.0f / 60.0f);
		CCDirector.sharedDirector().setDisplayFPS(false);
		
		// Runs after the director has its screen size set above.
		Macros.INIT_SIZE_SCALE();
		
		SharedPref.initialize();
		SoundManager.sharedSoundManager().initialize();

		
		// Installs Chartboost before the lifecycle callbacks below forward to it.
		initSocial();

		CCScene scene = CCScene.node();
		scene.addChild(new MainMenuLayer());

		CCDirector.sharedDirector().runWithScene(scene);
		
		// Old notifications are cleared, then a repeating reminder is scheduled.
		NotificationsManager.clearNotification(this);
		
		// 8 * 60 * 60 = 28800 seconds, passed as both timing arguments.
		int EIGHT_HOURS = 8 * 60 * 60;
		NotificationsManager.scheduleRepeatingNotification(this, "Play "+getString(R.string.app_name)+"! Collect your bonus NOW!", "VEGAS SLOTS GAME", EIGHT_HOURS, EIGHT_HOURS);

	}

	/**
	 * Set once in onCreate; the consume listener, onActivityResult and actuallyBuyProduct check it
	 * for null before use.
	 */
	IabHelper mHelper;

	/**
	 * On success it stores the inventory. If ad removal is owned, it persists isAdRemoved as true
	 * and consumes nothing on this pass. Otherwise it consumes only the first owned coin pack, in
	 * order 1 to 6; any others stay owned until a later query.
	 */
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {
			if (!result.isFailure()) {
				inventoryActivity = inventory;

				boolean isRemoveAds = false;
				if(inventory.hasPurchase("com.sakura.games.slots777.jewels.diamond.removeads")) {
					// This repeats the enclosing check, so the value is always true here.
					isRemoveAds = inventory.hasPurchase("com.sakura.games.slots777.jewels.diamond.removeads");

					SharedPreferences sharedPref = PreferenceManager
							.getDefaultSharedPreferences(context);
					SharedPreferences.Editor sharedPrefeditor = sharedPref.edit();
					sharedPrefeditor.putBoolean("isAdRemoved", isRemoveAds);
					// commit writes synchronously, so the flag is on disk before the listener
					// returns.
					sharedPrefeditor.commit();
				}
				else if (inventory.hasPurchase("com.sakura.games.slots777.jewels.diamond.coinpack1") ) {
					mHelper.consumeAsync(
							inventory
									.getPurchase("com.sakura.games.slots777.jewels.diamond.coinpack1"),
							mConsumeFinishedListener);
				} else if (inventory.hasPurchase("com.sakura.games.slots777.jewels.diamond.coinpack2")) {
					mHelper.consumeAsync(
							inventory
									.getPurchase("com.sakura.games.slots777.jewels.diamond.coinpack2"),
							mConsumeFinishedListener);
				} else if (inventory.hasPurchase("com.sakura.games.slots777.jewels.diamond.coinpack3")) {
					mHelper.consumeAsync(
							inventory
									.getPurchase("com.sakura.games.slots777.jewels.diamond.coinpack3"),
							mConsumeFinishedListener);
				} else if (inventory.hasPurchase("com.sakura.games.slots777.jewels.diamond.coinpack4")) {
					mHelper.consumeAsync(
							inventory
									.getPurchase("com.sakura.games.slots777.jewels.diamond.coinpack4"),
							mConsumeFinishedListener);
				} else if (inventory.hasPurchase("com.sakura.games.slots777.jewels.diamond.coinpack5")) {
					mHelper.consumeAsync(
							inventory
									.getPurchase("com.sakura.games.slots777.jewels.diamond.coinpack5"),
							mConsumeFinishedListener);
				} else if (inventory.hasPurchase("com.sakura.games.slots777.jewels.diamond.coinpack6")) {
					mHelper.consumeAsync(
							inventory
									.getPurchase("com.sakura.games.slots777.jewels.diamond.coinpack6"),
							mConsumeFinishedListener);
				}

			}
		}
	};
	/**
	 * A failure produces a log entry and a toast. On success every purchase, ad removal included,
	 * goes to consumeAsync, so crediting happens only in mConsumeFinishedListener. Any exception
	 * thrown in here is shown to the user as a dialog containing its stack trace.
	 */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
		try {

			Log.d(TAG, "Purchase finished: " + result + ", purchase: "
					+ purchase);
			if (result.isFailure()) {
				Log.d(TAG, "Error purchasing: " + result);
				Toast.makeText(getApplicationContext(), "Error purchasing" + result, Toast.LENGTH_LONG).show();
			} else {
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);
			}
		}catch(Exception e)
		{
			// context is the activity assigned in onCreate.
			final AlertDialog alert = new AlertDialog.Builder(context).create();
			final StringWriter errors = new StringWriter();
			final PrintWriter printWriter = new PrintWriter(errors);
			e.printStackTrace(printWriter);
			alert.setMessage(
					errors.toString()
					);
			alert.show();
		}
		}
	};

	/**
	 * Coins are credited only after consumption succeeds. A failed consume leaves the purchase
	 * owned, and the inventory query on the next launch consumes it again.
	 */
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.d(TAG, "Consumption finished. Purchase: " + purchase
					+ ", result: " + result);

			// if we were disposed of in the meantime, quit.
			if (mHelper == null)
				return;

			// A successful consume with a SKU outside the seven listed is logged but neither
			// credited nor toasted.
			if (result.isSuccess()) {
				if (purchase.getSku().equals(
						"com.sakura.games.slots777.jewels.diamond.coinpack1")) {
					update(context, purchase.getSku());
					Toast.makeText(getApplicationContext(), "1000 Coins Bought Successfully!", Toast.LENGTH_LONG).show();
				}
				else if (purchase.getSku().equals(
						"com.sakura.games.slots777.jewels.diamond.coinpack2")) {
					update(context, purchase.getSku());
					Toast.makeText(getApplicationContext(), "3200 Coins Bought Successfully!", Toast.LENGTH_LONG).show();
				}
				else if (purchase.getSku().equals(
						"com.sakura.games.slots777.jewels.diamond.coinpack3")) {
					update(context, purchase.getSku());
					Toast.makeText(getApplicationContext(), "8000 Coins Bought Successfully!", Toast.LENGTH_LONG).show();

				}
				else if (purchase.getSku().equals(
						"com.sakura.games.slots777.jewels.diamond.coinpack4")) {
					update(context, purchase.getSku());
					Toast.makeText(getApplicationContext(), "20000 Coins Bought Successfully!", Toast.LENGTH_LONG).show();
				}
				else if (purchase.getSku().equals(
						"com.sakura.games.slots777.jewels.diamond.coinpack5")) {
					update(context, purchase.getSku());
					Toast.makeText(getApplicationContext(), "80000 Coins Bought Successfully!", Toast.LENGTH_LONG).show();
				}
				else if (purchase.getSku().equals(
						"com.sakura.games.slots777.jewels.diamond.coinpack6")) {
					update(context, purchase.getSku());
					Toast.makeText(getApplicationContext(), "200000 Coins Bought Successfully!", Toast.LENGTH_LONG).show();
				}
				else if (purchase.getSku().equals(
						"com.sakura.games.slots777.jewels.diamond.removeads")) {
					Toast.makeText(getApplicationContext(), "Congratulations! Ads have been removed", Toast.LENGTH_LONG).show();
					update(context, "com.sakura.games.slots777.jewels.diamond.removeads");
				}

				Log.d(TAG, "Consumption successful. Provisioning.");

			} else {
				Log.d(TAG, "Error while consuming: " + result);
			}

			Log.d(TAG, "End consumption flow.");
		}
	};

	/**
	 * Static so it can be called without an activity instance. SKUs are matched
	 * case-insensitively. A coin pack sets its Global flag and a coin amount; ad removal commits
	 * "isAdRemoved" as true and adds no coins. The amount is then added to "coins" in SharedPref.
	 * For example, coinpack3 with 500 coins stored leaves 8500. A null or unknown SKU matches
	 * nothing and adds 0.
	 */
	public static void update(Context context, String SKU) {
		int nCoin = 0;
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

		if ("com.sakura.games.slots777.jewels.diamond.coinpack1".equalsIgnoreCase(SKU)) {
			Global.isPurchasedCOIN_1000 = true;
			nCoin = 1000;
			settings.edit().putBoolean(
					"com.sakura.games.slots777.jewels.diamond.coinpack1",
					false);
		}
		
		else if ("com.sakura.games.slots777.jewels.diamond.coinpack2".equalsIgnoreCase(SKU)) {
			Global.isPurchasedCOIN_3200 = true;
			nCoin = 3200;
			settings.edit().putBoolean(
					"com.sakura.games.slots777.jewels.diamond.coinpack2",
					false);
		}
		
		else if ("com.sakura.games.slots777.jewels.diamond.coinpack3".equalsIgnoreCase(SKU)) {
			Global.isPurchasedCOIN_8000 = true;
			nCoin = 8000;
			settings.edit().putBoolean(
					"com.sakura.games.slots777.jewels.diamond.coinpack3",
					false);
		}
		else if ("com.sakura.games.slots777.jewels.diamond.coinpack4".equalsIgnoreCase(SKU)) {
			Global.isPurchasedCOIN_20000 = true;
			nCoin = 20000;
			settings.edit().putBoolean(
					"com.sakura.games.slots777.jewels.diamond.coinpack4",
					false);
		}
		else if ("com.sakura.games.slots777.jewels.diamond.coinpack5".equalsIgnoreCase(SKU)) {
			Global.isPurchasedCOIN_80000 = true;
			nCoin = 80000;
			settings.edit().putBoolean(
					"com.sakura.games.slots777.jewels.diamond.coinpack5",
					false);
		}
		else if ("com.sakura.games.slots777.jewels.diamond.coinpack6".equalsIgnoreCase(SKU)) {
			Global.isPurchasedCOIN_200000 = true;
			nCoin = 200000;
			settings.edit().putBoolean(
					"com.sakura.games.slots777.jewels.diamond.coinpack6",
					false);
		}
		else if ("com.sakura.games.slots777.jewels.diamond.removeads".equalsIgnoreCase(SKU)) {
			SharedPreferences sharedPref = PreferenceManager
					.getDefaultSharedPreferences(context);
			SharedPreferences.Editor sharedPrefeditor = sharedPref.edit();
			sharedPrefeditor.putBoolean("isAdRemoved", true);
			sharedPrefeditor.commit();
		}
		
		// This runs for every SKU, so ad removal rewrites the same coin total.
		int currentCoin = SharedPref.getIntValue("coins", 0);
		currentCoin+=nCoin;
		SharedPref.putValue("coins", currentCoin);
	}

	/**
	 * Called from onCreate before the scene is run.
	 */
	public void initSocial() {
		ChartboostXBridge.install(this);
		handlerIAP = new VegaSlotHandlerIAP();
	}

	@Override
	public void onStart() {
		super.onStart();
		ChartboostXBridge.onStart();
	}

	/**
	 * Pauses music and the director so rendering and audio stop while the activity is hidden.
	 */
	@Override
	public void onPause() {
		super.onPause();
		SoundManager.sharedSoundManager().pauseMusic();
		CCDirector.sharedDirector().onPause();
		ChartboostXBridge.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		ChartboostXBridge.onStop();
	}

	/**
	 * Resumes through SoundEngine directly, while pausing goes through SoundManager.
	 */
	@Override
	public void onResume() {
		super.onResume();
		ChartboostXBridge.onResume();
		SoundEngine.sharedEngine().resumeSound();
		CCDirector.sharedDirector().onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		SoundManager.sharedSoundManager().stopMusic();
		ChartboostXBridge.onDestroy();
	}

	/**
	 * The interstitial is used on the UI thread, so the check runs there. If no ad is loaded,
	 * nothing is shown and no new load starts here.
	 */
	public void showAdmobInterstitial() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
			}
		});
	}
	
	public static void requestFacebookLogin() {
		
	}

	/**
	 * Tries to show an interstitial at most once per 120 seconds, then always shows the quit
	 * dialog.
	 */
	public void onBackPressed() {
		long timeNow = System.currentTimeMillis() / 1000l;

		Log.i("hackyhack", "timeNow: " + timeNow + " || lastTime - timeNow: "
				+ (timeNow - lastTime));

		// show an interstitial at most once every two minutes
		if ((timeNow - lastTime) > 120 || lastTime == 0) {
			// Updated even when no ad is loaded. For example, with lastTime 1000, a press at 1100
			// gives 100 and shows nothing; a press at 1121 gives 121, tries to show an ad and sets
			// lastTime to 1121.
			lastTime = timeNow;
			runOnUiThread(new Runnable() {

				public void run() {
					if (mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
					}
				}
			});
		}

		AlertDialog.Builder alert = new AlertDialog.Builder(new ContextThemeWrapper(this,
				android.R.style.Theme_WithActionBar));
		alert.setTitle(R.string.app_name);
		alert.setIcon(R.drawable.icon);
		alert.setMessage("Are You Sure You Want To Quit?");
		alert.setPositiveButton("Quit",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						finish();
					}
				});

		alert.setNeutralButton(
				"Keep Playing",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				});
		// Opens the store app through the market scheme. If no activity handles that scheme, it
		// falls back to the web listing for the same package.
		alert.setNegativeButton("Rate Me",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String appName = getPackageName();
						try {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri
									.parse("market://details?id=" + appName)));
						} catch (ActivityNotFoundException anfe) {
							startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("http://play.google.com/store/apps/details?id="
											+ appName)));
						}
					}
				});

		alert.show();

	}

	public void moreGames() {

		ChartboostXBridge.showMoreApps();
	}

	/**
	 * Request code used when launching the achievements screen.
	 */
	static final int RC_UNUSED = 5001;

	@Override
	public void onSignInFailed() {
		Log.i("hackyhack", getString(R.string.gamehelper_sign_in_failed));
	}

	@Override
	public void onSignInSucceeded() {
		Log.i("hackyhack", "onSignInSucceeded");
	}

	/**
	 * The check runs on the UI thread, and interactive sign-in starts only when the helper is not
	 * already signed in. Exceptions are logged rather than thrown.
	 */
	public void signIntoGoogleGameServices() {
		try {
			Log.i("hackyhack_publish", "signIntoGoogleGameServices");

			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					if (!mActivity.getGameHelper().isSignedIn())
						mActivity.getGameHelper().beginUserInitiatedSignIn();
				}
			});

		} catch (final Exception e) {
			Log.i("hackyhack_publish", "" + e);
			e.printStackTrace();
		}
	}

	/**
	 * If the API client is not connected, it starts sign-in instead of showing anything. Otherwise
	 * it launches the leaderboard with request code 0 and then achievements with RC_UNUSED, back
	 * to back, so achievements opens on top.
	 */
	public void showLeaderBoards() {
		try {
			if (!mActivity.getApiClient().isConnected()) {
				mActivity.signIntoGoogleGameServices();
			} else {
				mActivity.runOnUiThread(new Runnable() {
					public void run() {
						Log.i("hackyhack_publish", "showLeaderBoards");

						// Signed-in state is checked again on the UI thread because the connection
						// check above ran on the calling thread.
						if (mActivity.getGameHelper().isSignedIn()) {
							mActivity.startActivityForResult(
									Games.Leaderboards
											.getLeaderboardIntent(
													mActivity.getGameHelper()
															.getApiClient(),
													mActivity
															.getString(R.string.leaderboard_win_payout_score)),
									0);
							
							mActivity.startActivityForResult(Games.Achievements.getAchievementsIntent(mActivity.getApiClient()), RC_UNUSED);
							Log.i("hackyhack_publish", "showLeaderBoards isSignedIn");
						} else {
							mActivity
									.getGameHelper()
									.makeSimpleDialog(
											mActivity
													.getString(R.string.gamehelper_not_loged_in));
							Log.i("hackyhack_publish", "gamehelper_not_loged_in");
						}
					}
				});
			}
		} catch (final Exception e) {
			Log.i("hackyhack_publish", "" + e);
			e.printStackTrace();
		}
	}

	/**
	 * The parameter is final because the runnable captures it. If the helper is not signed in, the
	 * score is dropped after a log line.
	 */
	public void submitScoreOnLeaderBoards(final long betsTotalPayout) {
		try {
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					if (mActivity.getGameHelper().isSignedIn()) {
						Log.i("hackyhack_publish", "submitScoreOnLeaderBoards "
								+ betsTotalPayout);
						Games.Leaderboards
								.submitScore(
										mActivity.getGameHelper()
												.getApiClient(),
										mActivity
												.getString(R.string.leaderboard_win_payout_score),
										betsTotalPayout);
					} else {
						Log.i("hackyhack_publish",
								"submitScoreOnLeaderBoards failed");
					}
				}
			});
		} catch (final Exception e) {
			Log.i("hackyhack_publish", "" + e);
			e.printStackTrace();
		}
	}

	/**
	 * Runs on the calling thread. When the client is not connected the unlock is skipped without
	 * notice.
	 */
	public void achievementUnlocked(String acID) {
		if (mActivity.getApiClient().isConnected()) {
			Log.i("hackyhack", "Achievement Unlocked: " + acID);
			Games.Achievements.unlock(mActivity.getGameHelper().getApiClient(),
					acID);
		}
	}

	/**
	 * Holds the most recent successful inventory query result.
	 */
	private Inventory inventoryActivity;
	String appKey = "YOUR_APP_KEY";

	/**
	 * IabHelper sees each result first, and a result it handles stops here. Other results go to
	 * BaseGameActivity only when mHelper exists; when it is null, nothing is forwarded.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (mHelper != null && mHelper.handleActivityResult(requestCode, resultCode, data)) {
			return;
		} else if (mHelper != null) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * Request code 10001 comes back through onActivityResult to mHelper. The developer payload is
	 * empty. An IllegalStateException, as when another billing operation is running, becomes a
	 * toast asking the user to retry.
	 */
	public void actuallyBuyProduct(String SKU) {
		Log.d(TAG, "actuallyBuyProduct and SKU" + SKU);
		if (mHelper == null)
			return;
		try {

			mHelper.launchPurchaseFlow(this, SKU, 10001,
					mPurchaseFinishedListener, "");

		} catch (IllegalStateException e) {
			Toast.makeText(this, "Please retry in a few seconds.",
					Toast.LENGTH_SHORT).show();
		}
	}
}
