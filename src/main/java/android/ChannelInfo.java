/*
 * One category tab of the home screen (the obfuscated callers name it n00): the id the listing and
 * row requests take and the name shown on the tab.
 */
package android;

public final class ChannelInfo {
    /** n00.qx */
    public int id;
    /** n00.qx_4 */
    public String name;
}
