/*
 * Mutable tuning values with a shared DEFAULT instance, so changing DEFAULT's fields affects
 * everyone using it.
 */
package android;

public final class TuningParams {
	public static final TuningParams DEFAULT = new TuningParams();
	public int  initialCapacity = 32;
	public float loadFactor= 0.3f;
	public long minTimestamp = 0;
	public int maxCount = 50;
	public float threshold = 0.01f;
	}
