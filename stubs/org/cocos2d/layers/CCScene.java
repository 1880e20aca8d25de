/* Stand-in for the cocos2d-android scene: no renderer; it keeps the layers added to it. */
package org.cocos2d.layers;

import java.util.ArrayList;
import java.util.List;

public class CCScene {
	public final List<CCLayer> children = new ArrayList<CCLayer>();

	public static CCScene node() {
		return new CCScene();
	}

	public void addChild(CCLayer child) {
		children.add(child);
	}
}
