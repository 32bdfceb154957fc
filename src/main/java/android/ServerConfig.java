/*
 * The receiver that the local HTTP server's settings route acts for; routes change nothing while
 * the server has none.
 */
package android;

public interface ServerConfig {
}
