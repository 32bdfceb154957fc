/*
 * Makes a name usable as a file name: characters that file systems reject become '_'; null gives
 * an empty name.
 */
package android;

public final class FileNames {
    public static String sanitize(String name) {
        if (name == null) {
            return "";
        }
        return name.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_").trim();
    }
}
