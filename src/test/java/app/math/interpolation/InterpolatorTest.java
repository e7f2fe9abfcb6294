/*
 * Checks two Interpolator implementations against hand-computed points on small arrays, within
 * 1e-5.
 */
package app.math.interpolation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class InterpolatorTest {
	@Test
	public void linearFollowsTheStraightLineBetweenPoints() {
		float[] values = { 0f, 10f, 30f };
		LinearInterpolator linear = new LinearInterpolator();
		assertEquals(0f, linear.interpolate(0f, values, 3), 1e-5f);
		// Three values give two segments of half the t range each, so t = 0.25 is halfway from 0
		// to 10, giving 5; t = 0.75 is halfway from 10 to 30, giving 20.
		assertEquals(5f, linear.interpolate(0.25f, values, 3), 1e-5f);
		assertEquals(20f, linear.interpolate(0.75f, values, 3), 1e-5f);
		assertEquals(30f, linear.interpolate(1f, values, 3), 1e-5f);
	}

	@Test
	public void catmullRomPassesThroughTheEndsAndBendsWithTheNeighbours() {
		float[] values = { 0f, 0f, 10f, 40f };
		CatmullRomInterpolator spline = new CatmullRomInterpolator();
		assertEquals(0f, spline.interpolate(0f, values, 4), 1e-5f);
		// t = 0.5 lands halfway between 0 and 10 with neighbours 0 and 40: 0.5 * (0.5 * 10 + 0.125
		// * 10) = 3.125.
		assertEquals(3.125f, spline.interpolate(0.5f, values, 4), 1e-5f);
		assertEquals(40f, spline.interpolate(1f, values, 4), 1e-5f);
	}
}
