/*
 * Stand-in for the xunlei download library's com.xunlei.downloadlib.android.XLUtil (not served):
 * the device identifiers the library reads, which the app sets before XLTaskHelper.init.
 */
package com.xunlei.downloadlib.android;

public class XLUtil {
    public static String mIMEI;
    public static boolean isGetIMEI;
    public static String mMAC;
    public static boolean isGetMAC;
}
