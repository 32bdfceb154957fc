/*
 * Five constants naming where data is held or comes from; no behaviour attached.
 */
package android;

public enum CacheLocation {
    LOCAL, REMOTE, DATA_DISK_CACHE, RESOURCE_DISK_CACHE, MEMORY_CACHE
}
