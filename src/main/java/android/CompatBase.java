/*
 * Empty subclass that adds nothing to i30 and only gives the type another name.
 */
package android;

public class CompatBase extends i30 {
}
