/*
 * Returns a Catmull-Rom spline value for a normalized t over a sample array. t is scaled to a
 * segment index and a local fraction u, and that segment's four surrounding samples feed a cubic
 * Hermite blend; the end segments repeat the first or last sample as the missing neighbour.
 */
package app.math.interpolation;

import app.math.Interpolator;

public final class CatmullRomInterpolator implements Interpolator {
   /**
    * Gets the distance on the path relative to t (from 0.0 to 1.0) and returns the
    * interpolated value
    */
   @Override
   public final float interpolate(float t, float[] values, int valuesSize) {
      // The clamp keeps pos+1 in range: t=1 with 5 values gives floor(4)=4, clamped to 3, so u=1.
      // Index 2 is read, so at least three values are needed.
      int pos = Math.min(Math.max((int) Math.floor(t * (valuesSize - 1)), 0),
            valuesSize - 2);
      float u = t * (valuesSize - 1) - pos;
      if (pos == 0) {
         return hermite(values[0], values[0], values[1], values[2], u);
      } else if (pos == valuesSize - 2) {
         return hermite(values[valuesSize - 3], values[valuesSize - 2],
               values[valuesSize - 1], values[valuesSize - 1], u);
      } else {
         return hermite(values[pos - 1], values[pos], values[pos + 1],
               values[pos + 2], u);
      }
   }

   private static float hermite(float prev, float current, float next,
         float nextNext, float u) {
      // The tangents are half the neighbour differences; u=0 yields current and u=1 yields next.
      return
      // f(t)
      // =
            (2 * u * u * u - 3 * u * u + 1) * current +
            // + (-2tt + 3tt)P1
                  (-2 * u * u * u + 3 * u * u) * next +
                  // + (ttt-2tt+t)(P2-P0)/2
                  0.5f * (u * u * u - 2 * u * u + u) * (next - prev) +
                  // + (ttt-tt)(P3-P1)/2
                  0.5f * (u * u * u - u * u) * (nextNext - current);
   }
}
