/*
 * Robolectric tests of VegasSlotsActivity. Here billing purchases exist only when a test calls
 * InAppBillingService.pay, ads and Play services answer at once, and the cocos2d classes just
 * record their state. The tests cover startup, lifecycle, purchase restore, buying, cancelling,
 * crediting, ads, the quit dialog, leaderboards and the bonus reminder. Several of these classes
 * keep static state, so some tests consume leftovers or reset statics themselves.
 */
package com.evnerex.slots.vegas.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import com.android.vending.billing.InAppBillingService;
import com.evnerex.slots.vegas.game.Layers.MainMenuLayer;
import com.evnerex.slots.vegas.game.common.Global;
import com.evnerex.slots.vegas.game.common.SharedPref;
import com.evnerex.slots.vegas.game.util.Purchase;
import com.google.android.gms.games.Games;
import com.social.ChartboostX.ChartboostXBridge;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VegasSlotsActivityTest {
	/**
	 * Pack SKUs end in a digit; the tests expect 2 to credit 3200, 3 to credit 8000 and 6 to
	 * credit 200000 coins.
	 */
	static final String PACK = "com.sakura.games.slots777.jewels.diamond.coinpack";
	static final String REMOVE_ADS = "com.sakura.games.slots777.jewels.diamond.removeads";
	/**
	 * JUnit makes a new instance for each test, so each test gets a fresh controller, while
	 * statics such as the director persist.
	 */
	ActivityController<VegasSlotsActivity> controller = Robolectric.buildActivity(VegasSlotsActivity.class);

	/**
	 * setup() runs create, start, post-create and resume, and makes the activity visible.
	 */
	VegasSlotsActivity start() {
		return controller.setup().get();
	}

	/**
	 * False when the activity has never written the flag.
	 */
	boolean adRemoved(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isAdRemoved", false);
	}

	@Test
	public void startRunsTheMainMenuOnTheGlView() {
		VegasSlotsActivity activity = start();
		// The director is a process-wide singleton, so this reads what the activity just started
		// left on it.
		CCDirector director = CCDirector.sharedDirector();
		assertTrue(director.runningScene.children.get(0) instanceof MainMenuLayer);
		assertSame(director.view, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
	}

	@Test
	public void lifecyclePausesResumesAndStopsTheGame() {
		start();
		controller.pause();
		assertTrue(CCDirector.sharedDirector().paused && SoundEngine.sharedEngine().paused);
		controller.resume();
		assertFalse(CCDirector.sharedDirector().paused || SoundEngine.sharedEngine().paused);
		// Sound is expected to stop only after the full pause, stop and destroy sequence.
		controller.pause().stop().destroy();
		assertTrue(SoundEngine.sharedEngine().stopped);
	}

	@Test
	public void ownedPurchasesAreRestoredAtStart() throws Exception {
		// Owned before start: start-up must restore it, credit 8000 coins and consume it, leaving
		// nothing owned.
		InAppBillingService.pay(PACK + "3");
		start();
		assertEquals(8000, SharedPref.getIntValue("coins", 0));
		assertTrue(InAppBillingService.getPurchases(null).isEmpty());

		// The loop at the end consumes whatever is still owned, because owned purchases are held
		// statically and would carry into later tests.
		InAppBillingService.pay(REMOVE_ADS);
		VegasSlotsActivity activity = Robolectric.buildActivity(VegasSlotsActivity.class).setup().get();
		assertTrue(adRemoved(activity));
		for (String json : InAppBillingService.getPurchases(null))
			InAppBillingService.consumePurchase(null, new Purchase(json).getToken());
	}

	@Test
	public void paidPurchaseIsConsumedAndCredited() {
		VegasSlotsActivity activity = start();
		activity.actuallyBuyProduct(PACK + "2");
		// peek leaves the intent queued so the following get can check the request code; buyScreen
		// is kept to send the result back.
		Intent buyScreen = shadowOf(activity).peekNextStartedActivityForResult().intent;
		assertEquals(10001, shadowOf(activity).getNextStartedActivityForResult().requestCode);

		// The first purchase is still pending, so IabHelper refuses a second one and the activity
		// must answer with a retry toast, not a buy screen.
		activity.actuallyBuyProduct(PACK + "1");
		assertEquals("Please retry in a few seconds.", ShadowToast.getTextOfLatestToast());

		// pay() makes the purchase owned and returns the data the buy screen hands back;
		// handleActivityResult parses it.
		shadowOf(activity).receiveResult(buyScreen, Activity.RESULT_OK, InAppBillingService.pay(PACK + "2"));
		// Consuming is posted to the main looper; idling runs it before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3200, SharedPref.getIntValue("coins", 0));
		assertEquals("3200 Coins Bought Successfully!", ShadowToast.getTextOfLatestToast());
		assertTrue(InAppBillingService.getPurchases(null).isEmpty());
	}

	@Test
	public void cancelledPurchaseCreditsNothing() {
		VegasSlotsActivity activity = start();
		activity.actuallyBuyProduct(PACK + "1");
		Intent buyScreen = shadowOf(activity).getNextStartedActivityForResult().intent;
		// RESULT_CANCELED with no data makes IabHelper report -1005, which the activity must show
		// as an error toast.
		shadowOf(activity).receiveResult(buyScreen, Activity.RESULT_CANCELED, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error purchasing"));

		activity.actuallyBuyProduct(PACK + "1");
		// OK with RESPONSE_CODE 7 takes the non-zero response branch, so the toast ends with
		// IabResult's "(response: 7)" and nothing is credited.
		shadowOf(activity).receiveResult(buyScreen, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 7));
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("(response: 7)"));
		assertEquals(0, SharedPref.getIntValue("coins", 0));
	}

	@Test
	public void updateCreditsCoinsAndRemovesAds() {
		VegasSlotsActivity activity = start();
		// Starting from 5 coins, pack 6 must add 200000 to make 200005.
		SharedPref.putValue("coins", 5);
		VegasSlotsActivity.update(activity, PACK + "6");
		assertEquals(200005, SharedPref.getIntValue("coins", 0));
		assertTrue(Global.isPurchasedCOIN_200000);
		VegasSlotsActivity.update(activity, REMOVE_ADS);
		assertTrue(adRemoved(activity));
	}

	@Test
	public void interstitialIsShownAndTheNextLoaded() {
		VegasSlotsActivity activity = start();
		activity.showAdmobInterstitial();
		// Showing clears the loaded ad and closes it at once, so isLoaded being true means the
		// activity loaded another ad on close.
		assertEquals(1, activity.mInterstitialAd.shows);
		assertTrue(activity.mInterstitialAd.isLoaded());
	}

	@Test
	public void backButtonShowsOneInterstitialAndTheQuitDialog() {
		// lastTime is static, so it is reset to keep earlier tests from changing this one's
		// outcome.
		VegasSlotsActivity.lastTime = 0;
		VegasSlotsActivity activity = start();
		activity.onBackPressed();
		activity.onBackPressed();
		assertEquals(1, activity.mInterstitialAd.shows);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Vegas Slots", shadowOf(dialog).getTitle().toString());

		// Negative opens the store listing, neutral only dismisses, and positive, after another
		// back press, finishes the activity.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.evnerex.slots.vegas.game",
				shadowOf(activity).getNextStartedActivity().getDataString());
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		activity.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void moreGamesOpensChartboostMoreApps() {
		VegasSlotsActivity activity = start();
		// moreAppsShown is static, so the count is compared with its value before the call.
		int shown = ChartboostXBridge.moreAppsShown;
		activity.moreGames();
		assertEquals(shown + 1, ChartboostXBridge.moreAppsShown);
	}

	@Test
	public void leaderboardsNeedSignIn() {
		VegasSlotsActivity activity = start();
		// Connecting signs in at once, so start() alone leaves the player signed in.
		assertTrue(activity.getGameHelper().isSignedIn());
		activity.showLeaderBoards();
		// the most recent first: achievements, then the leaderboard
		assertEquals(VegasSlotsActivity.RC_UNUSED, shadowOf(activity).getNextStartedActivityForResult().requestCode);
		assertEquals("YOUR_LEADERBOARD_ID", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("leaderboardId"));

		// Once stop has disconnected the client, showing leaderboards must open no screen but
		// start sign-in, which connects again at once.
		controller.pause().stop();
		activity.showLeaderBoards();
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		assertTrue(activity.getGameHelper().isSignedIn());
	}

	@Test
	public void scoresAndAchievementsReachGameServices() {
		VegasSlotsActivity activity = start();
		activity.submitScoreOnLeaderBoards(1234);
		activity.achievementUnlocked("first_win");
		assertEquals(Long.valueOf(1234), Games.Leaderboards.scores.get("YOUR_LEADERBOARD_ID"));
		assertTrue(Games.Achievements.unlocked.contains("first_win"));
	}

	@Test
	public void bonusNotificationRepeatsEveryEightHoursAndIsClearedAtStart() throws Exception {
		VegasSlotsActivity activity = start();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		// 8 × 60 × 60 × 1000 = 28,800,000 ms, the 28800-second interval that NotificationsManager
		// scales by 1000L.
		assertEquals(8 * 60 * 60 * 1000L, alarm.getIntervalMs());
		// Sending the alarm's PendingIntent broadcasts to NotificationsManager; idling delivers it
		// so onReceive posts the notification.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification shown = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("VEGAS SLOTS GAME", shadowOf(shown).getContentTitle().toString());
		assertEquals("Play Vegas Slots! Collect your bonus NOW!", shadowOf(shown).getContentText().toString());
		assertEquals(VegasSlotsActivity.class.getName(),
				shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

		// A second start must clear the posted reminder and schedule it again without adding an
		// alarm, as the same request code replaces the first.
		Robolectric.buildActivity(VegasSlotsActivity.class).setup();
		assertEquals(0, shadowOf(notifications).size());
		assertEquals(1, alarms.getScheduledAlarms().size());
	}
}
