/*
 * Setters that push float, indexed float, float-array and boolean values into an implementation.
 */
package unnamed;

public interface ValueSetter {

  void setAmount(float newValue);

  void setAmountAt(int index, float newValue);

  void setFlag(boolean newValue);

  void setAmounts(float[] data);

  void setFlagAlt(boolean newValue);
}
