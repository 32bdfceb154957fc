/*
 * One configured site (a source of its own), as AppConfig finds it by key.
 */
package android;

public final class Site {
    public final String key;
    public final String name;

    public Site(String key, String name) {
        this.key = key;
        this.name = name;
    }
}
