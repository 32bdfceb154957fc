/*
 * One row of the cache table: a key and the cached bytes. CacheDao and its adapters read and bind
 * these two fields.
 */
package android;

public class CacheEntity {
    public String key;
    public byte[] data;
}
