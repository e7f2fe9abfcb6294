package it.objectmethod.fireman;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** No EGL and no GL frame under Robolectric: GL 2.0 is there, and destroy waits for no frame. */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		return true;
	}

	/**
	 * Empty body: nothing of the graphics is released under the test.
	 */
	@Implementation
	protected void destroy() {
	}
}
