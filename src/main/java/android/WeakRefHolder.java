/*
 * Abstract holder whose only member is a nested WeakReference subclass.
 */
package android;

import java.lang.ref.WeakReference;

public abstract class WeakRefHolder<T> {
	/**
	 * 弱引用实现
	 */
	public static final class WeakValueRef<M> extends WeakReference<M> {
		protected WeakValueRef() {
			super(null);
		}
	}
}
