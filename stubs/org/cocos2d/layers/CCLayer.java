/* Stand-in for the cocos2d-android layer: no renderer. */
package org.cocos2d.layers;

public class CCLayer {
}
