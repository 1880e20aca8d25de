/* Stand-in for Google Play services' API client: no server; connecting signs a local player in at once. */
package com.google.android.gms.common.api;

import android.os.Bundle;

public class GoogleApiClient {
	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);
	}

	private final ConnectionCallbacks callbacks;
	private boolean connected;

	public GoogleApiClient(ConnectionCallbacks callbacks) {
		this.callbacks = callbacks;
	}

	public void connect() {
		if (connected)
			return;
		connected = true;
		callbacks.onConnected(null);
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}
}
