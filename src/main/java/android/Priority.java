/*
 * Four priority levels, ordinals from IMMEDIATE (0) to LOW (3).
 */
package android;

public enum Priority {
	IMMEDIATE,
	HIGH,
	NORMAL,
	LOW
}
