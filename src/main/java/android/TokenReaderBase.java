/*
 * Abstract reader whose subclasses supply all reading; only a letter test is shared.
 */
package android;

public abstract class TokenReaderBase  {
  public abstract String getName();

  public abstract int readInto(byte[] bytes, int n);
  public abstract void reset();
  public abstract int getSize();
  public abstract float readFloat();

  /** Returns whether the byte is not an ASCII letter. */
  public boolean isNonLetter(byte i){
    // Masking to 0..255 treats negative bytes as values above 127, so they count as non-letters.
    int c = i&0xff;
    return c<'A' || (c>'Z'&& c<'a')||c>'z';
  }
}
