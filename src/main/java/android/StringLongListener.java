/*
 * Abstract callback that receives a file name with a load time as a long.
 */
package android;

public abstract class StringLongListener {
     public abstract void onEvent(String fileName, long loadTime);
 }
