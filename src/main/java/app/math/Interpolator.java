package app.math;

public interface Interpolator {
	/**
	 * Gets the distance on the path relative to t (from 0.0 to 1.0) and returns the interpolated value
	 */
	float interpolate(float t, float[] values, int valuesSize);
}
