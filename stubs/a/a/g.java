/*
 * Stand-in: the Universal Tween Engine's TweenAccessor under its short name, handed on to
 * aurelienribon.tweenengine by d.
 */
package a.a;

public interface g {
	// Reads the values of the tween type into the array; returns how many
	int a(Object target, int tweenType, float[] returnValues);

	// Writes the values of the tween type
	void b(Object target, int tweenType, float[] newValues);
}
