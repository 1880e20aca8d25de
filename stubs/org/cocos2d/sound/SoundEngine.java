/* Stand-in for the cocos2d-android sound engine: plays nothing; it keeps whether sound plays, is paused or stopped. */
package org.cocos2d.sound;

public class SoundEngine {
	private static SoundEngine sharedEngine;
	public boolean paused, stopped;

	public static SoundEngine sharedEngine() {
		if (sharedEngine == null)
			sharedEngine = new SoundEngine();
		return sharedEngine;
	}

	public void pauseSound() {
		paused = true;
	}

	public void resumeSound() {
		paused = false;
	}

	public void stopSound() {
		stopped = true;
	}
}
