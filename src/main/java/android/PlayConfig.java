/*
 * The video being shown and how it is played (other files call it q70 and VodInfo). App keeps the
 * current one in sharedState; the detail and play screens fill it.
 */
package android;

public class PlayConfig {
}
