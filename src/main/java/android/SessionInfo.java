package android;

/**
 * Plain holder of session fields; the string fields start as empty strings.
 */
public final class SessionInfo {
    public boolean valid;
    public String token = "",
            userId = "",
            deviceId = "";
    public String sessionId = "";
    public long startTime;
}
