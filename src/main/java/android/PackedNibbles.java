/*
 * Wraps an int array and separately offers a static packer for eight 4-bit fields.
 */
package android;

public final class PackedNibbles {

  public int[] values;

  public PackedNibbles(int[] values) {
    this.values = values;
  }

  // Packs eight 4-bit values into one int, the first one in the lowest bits.
  public static int pack(int a, int b, int c, int d, int e, int f, int g, int h) {
    // Inputs are not masked, so a=16 spills into b's lowest bit.
    return (a | (b << 4)) | ((c | (d << 4)) << 8) | (((e | (f << 4)) | ((g | (h << 4)) << 8)) << 16);
  }
}
