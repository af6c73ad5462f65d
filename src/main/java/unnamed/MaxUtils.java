/*
 * Returns the largest of one or more ints; calling it with no arguments fails the checkArgument
 * precondition.
 */
package unnamed;

public class MaxUtils {
  public static int max(int... values) {
    Preconditions.checkArgument(values.length > 0);
    int max = values[0];
    for (int i = 1; i < values.length; i++) {
      if (values[i] > max) {
        max = values[i];
      }
    }
    return max;
  }
}
