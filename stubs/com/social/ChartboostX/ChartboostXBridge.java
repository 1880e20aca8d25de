/* Stand-in for the Chartboost bridge: shows no ads; it keeps the activity it was installed with and counts
   the more-apps pages asked for. */
package com.social.ChartboostX;

import android.app.Activity;

public class ChartboostXBridge {
	public static Activity activity;
	public static int moreAppsShown;

	public static void install(Activity activity) {
		ChartboostXBridge.activity = activity;
	}

	public static void onStart() {
	}

	public static void onPause() {
	}

	public static void onStop() {
	}

	public static void onResume() {
	}

	public static void onDestroy() {
	}

	public static void showMoreApps() {
		moreAppsShown++;
	}
}
