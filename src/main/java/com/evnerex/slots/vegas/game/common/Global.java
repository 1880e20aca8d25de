/*
 * Process-wide static state: the Android context that check() stores for helpers such as
 * SharedPref, and one flag per coin pack, false until a purchase sets it.
 */
package com.evnerex.slots.vegas.game.common;

import android.content.Context;

public class Global {
	public static Context context;

	public static boolean isPurchasedCOIN_1000 = false;
	public static boolean isPurchasedCOIN_3200 = false;
	public static boolean isPurchasedCOIN_8000 = false;
	public static boolean isPurchasedCOIN_20000 = false;
	public static boolean isPurchasedCOIN_80000 = false;
	public static boolean isPurchasedCOIN_200000 = false;

	// the game's context, for the helpers that take none
	public static void check(Context context) {
		Global.context = context;
	}
}
