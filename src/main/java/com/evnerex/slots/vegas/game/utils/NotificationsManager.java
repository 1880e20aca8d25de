/*
 * The alarm's PendingIntent broadcasts back to this class, carrying the title and message as
 * extras; onReceive builds the notification from them, opening VegasSlotsActivity when tapped, and
 * clearNotification removes it. Posting and clearing share NOTIFICATION_ID, so a new notice
 * replaces the one still showing.
 */
package com.evnerex.slots.vegas.game.utils;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evnerex.slots.vegas.game.R;
import com.evnerex.slots.vegas.game.VegasSlotsActivity;

// schedules the game's reminder, and posts it when its alarm fires
public class NotificationsManager extends BroadcastReceiver {
	/**
	 * Used both as the alarm's PendingIntent request code and as the notification id.
	 */
	private static final int NOTIFICATION_ID = 1;

	public static void scheduleRepeatingNotification(Context context, String message, String title,
			int delaySeconds, int intervalSeconds) {
		Intent intent = new Intent(context, NotificationsManager.class)
				.putExtra("title", title).putExtra("message", message);
		// the same request code replaces the alarm set before
		PendingIntent operation = PendingIntent.getBroadcast(context, NOTIFICATION_ID, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Multiplying by 1000L does the arithmetic in long, so large second counts can't overflow
		// int: e.g. 8 hours, 28800 s, becomes 28,800,000 ms.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delaySeconds * 1000L,
				intervalSeconds * 1000L, operation);
	}

	public static void clearNotification(Context context) {
		notificationManager(context).cancel(NOTIFICATION_ID);
	}

	private static NotificationManager notificationManager(Context context) {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		PendingIntent openGame = PendingIntent.getActivity(context, 0,
				new Intent(context, VegasSlotsActivity.class), 0);
		// Title and message come from the extras put in scheduleRepeatingNotification; an intent
		// without them gives null text.
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.icon)
				.setContentTitle(intent.getStringExtra("title"))
				.setContentText(intent.getStringExtra("message"))
				.setContentIntent(openGame)
				.setAutoCancel(true)
				.build();
		notificationManager(context).notify(NOTIFICATION_ID, notification);
	}
}
