/*
 * Stand-in: the Universal Tween Engine's TweenCallback under its short name, handed on to
 * aurelienribon.tweenengine by d.
 */
package a.a;

public interface h {
	// Run when the tween completes
	void a();
}
