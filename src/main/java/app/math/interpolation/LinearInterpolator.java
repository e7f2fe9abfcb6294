package app.math.interpolation;

import app.math.Interpolator;

public final class LinearInterpolator implements Interpolator {
	/**
	 * Gets the distance on the path relative to t (from 0.0 to 1.0) and returns the interpolated value
	 */
	@Override public final float interpolate (float t, float[] values, int valuesSize) {
   	int pos = Math.min(Math.max((int) Math.floor(t * (valuesSize - 1)),
   			0), valuesSize - 2);
// interpolate the result
return values[pos] + (values[pos + 1] - values[pos]) * (t * (valuesSize -
			1) - pos);
	}
}
