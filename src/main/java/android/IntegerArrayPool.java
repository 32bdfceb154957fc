/*
 * A TagIndex for int arrays: the length is read from the array, getItem allocates a new
 * zero-filled array of the asked size, and size always reports 4.
 */
package android;

public final class IntegerArrayPool implements TagIndex<int[]> {
  @Override
  public int getLength(int[] obj) {
    return obj.length;
  }

  @Override
  public int[] getItem(int size) {
    return new int[size];
  }

  @Override
  public String getTag() {
    return "IntegerArrayPool";
  }

  @Override
  public int size() {
    return 4;
  }
}
