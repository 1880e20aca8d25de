/*
 * Lazily created singleton over cocos2d's shared SoundEngine; initialize() must run first, as the
 * engine field is null until then.
 */
package com.evnerex.slots.vegas.game.common;

import org.cocos2d.sound.SoundEngine;

public class SoundManager {
	private static SoundManager soundManager;
	private SoundEngine engine;

	public static SoundManager sharedSoundManager() {
		if (soundManager == null)
			soundManager = new SoundManager();
		return soundManager;
	}

	public void initialize() {
		engine = SoundEngine.sharedEngine();
	}

	public void pauseMusic() {
		engine.pauseSound();
	}

	public void stopMusic() {
		engine.stopSound();
	}
}
