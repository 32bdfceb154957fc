/*
 * Turns one character into its text form; StringHelper.appendFormatted appends that text.
 */
package android;

public interface Formatter2 {
    String format(char ch);
}
