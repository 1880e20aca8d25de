/*
 * Activity base that owns one GameHelper, made in onCreate and tied to the lifecycle: onStart
 * connects the Play services client and onStop disconnects it. Subclasses are the helper's
 * listener, so they receive its sign-in callbacks.
 */
package com.evnerex.slots.vegas.game.playservices;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends Activity implements GameHelper.GameHelperListener {
	private GameHelper mGameHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGameHelper = new GameHelper(this, this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		mGameHelper.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mGameHelper.onStop();
	}

	public GameHelper getGameHelper() {
		return mGameHelper;
	}

	public GoogleApiClient getApiClient() {
		return mGameHelper.getApiClient();
	}
}
