/*
 * Wraps a GoogleApiClient for sign-in on behalf of one activity. The client is built with this
 * helper as its connection callbacks, so a successful connect reaches onConnected, which tells the
 * listener sign-in succeeded. onStart and beginUserInitiatedSignIn both just connect, and
 * isSignedIn reports the client's connected state.
 */
package com.evnerex.slots.vegas.game.playservices;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper implements GoogleApiClient.ConnectionCallbacks {
	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	private final Activity mActivity;
	private final GameHelperListener mListener;
	private final GoogleApiClient mGoogleApiClient;

	public GameHelper(Activity activity, GameHelperListener listener) {
		mActivity = activity;
		mListener = listener;
		mGoogleApiClient = new GoogleApiClient(this);
	}

	public void onStart() {
		mGoogleApiClient.connect();
	}

	public void onStop() {
		mGoogleApiClient.disconnect();
	}

	public GoogleApiClient getApiClient() {
		return mGoogleApiClient;
	}

	public boolean isSignedIn() {
		return mGoogleApiClient.isConnected();
	}

	public void beginUserInitiatedSignIn() {
		mGoogleApiClient.connect();
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		mListener.onSignInSucceeded();
	}

	/**
	 * The OK button has a null listener, so pressing it only dismisses the dialog.
	 */
	public void makeSimpleDialog(String text) {
		new AlertDialog.Builder(mActivity).setMessage(text).setNeutralButton(android.R.string.ok, null).create().show();
	}
}
