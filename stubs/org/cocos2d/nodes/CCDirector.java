/* Stand-in for the cocos2d-android director: no renderer; it keeps its settings, the attached view and the running scene. */
package org.cocos2d.nodes;

import org.cocos2d.layers.CCScene;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGSize;

public class CCDirector {
	private static CCDirector sharedDirector;
	public CCGLSurfaceView view;
	public int orientation;
	public CGSize screenSize = CGSize.make(0, 0);
	public float animationInterval;
	public boolean displayFPS, paused;
	public CCScene runningScene;

	public static CCDirector sharedDirector() {
		if (sharedDirector == null)
			sharedDirector = new CCDirector();
		return sharedDirector;
	}

	public void attachInView(CCGLSurfaceView view) {
		this.view = view;
	}

	public void setDeviceOrientation(int orientation) {
		this.orientation = orientation;
	}

	public CGSize winSize() {
		return screenSize;
	}

	public void setScreenSize(float width, float height) {
		screenSize = CGSize.make(width, height);
	}

	public void setAnimationInterval(float interval) {
		animationInterval = interval;
	}

	public void setDisplayFPS(boolean display) {
		displayFPS = display;
	}

	/**
	 * Only stores the scene here; the real cocos2d-android director also starts running and
	 * drawing it.
	 */
	public void runWithScene(CCScene scene) {
		runningScene = scene;
	}

	public void onPause() {
		paused = true;
	}

	public void onResume() {
		paused = false;
	}
}
