/*
 * Stand-in: the Universal Tween Engine's Tween under its short name, handing on to
 * aurelienribon.tweenengine.Tween.
 */
package a.a;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;
import aurelienribon.tweenengine.TweenCallback;

public final class d {
	private final Tween tween;

	private d(Tween tween) {
		this.tween = tween;
	}

	// Registers the accessor of a class
	public static void a(Class<?> targetClass, final g accessor) {
		Tween.registerAccessor(targetClass, new TweenAccessor<Object>() {
			@Override
			public int getValues(Object target, int tweenType, float[] returnValues) {
				return accessor.a(target, tweenType, returnValues);
			}

			@Override
			public void setValues(Object target, int tweenType, float[] newValues) {
				accessor.b(target, tweenType, newValues);
			}
		});
	}

	// A tween of the target towards a value
	public static d a(Object target, int tweenType, float duration) {
		return new d(Tween.to(target, tweenType, duration));
	}

	// The target value
	public d b(float value) {
		tween.target(value);
		return this;
	}

	public d a(j easing) {
		tween.ease(easing.equation);
		return this;
	}

	// Once it ends, plays back once (yoyo)
	public d e() {
		tween.repeatYoyo(1, 0f);
		return this;
	}

	public d a(final h callback) {
		tween.setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				callback.a();
			}
		});
		return this;
	}

	// The callback fires on completion
	public d f() {
		tween.setCallbackTriggers(TweenCallback.COMPLETE);
		return this;
	}

	public d a(k manager) {
		tween.start(manager);
		return this;
	}
}
