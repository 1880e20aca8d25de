package com.evnerex.slots.vegas.game.common;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGSize;

public class Macros {
	public static float SCALE_X = 1, SCALE_Y = 1;

	// the scale of the window against the 960x640 screen the game is laid out for
	public static void INIT_SIZE_SCALE() {
		CGSize size = CCDirector.sharedDirector().winSize();
		SCALE_X = size.width / 960f;
		SCALE_Y = size.height / 640f;
	}
}
