/*
 * The last traffic sample taken by ExoMediaPlayer.getTcpSpeed: the time it was read and the bytes
 * received until then. Shared by all players, so the speed is measured between any two reads.
 */
package android;

public final class NetworkSpeedCache {
    public static long lastTimeMillis;
    public static long lastRxBytes;
}
