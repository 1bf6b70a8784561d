/*
 * Setup steps that ImageFullscreenActivity.onCreate calls in a fixed order.
 */
package com.evnolia.hotbollywoodactresses;

public interface StartUpInterface {
	void setClasses();
	void setScreenComponents();
	void setListenrs();
	void setupActionbar();
}
