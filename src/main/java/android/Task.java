/*
 * Single-method interface, so implementations can be lambdas.
 */
package android;

public interface Task {
	/**
	 * Invoked when the task is performed.
	 */
	public abstract void perform();
}
