package android;

/**
 * A load request.
 */
public interface Request2 {
	/**
	 * Starts the load.
	 */
	void begin();

	/**
	 * Clears the request.
	 */
	void clear();

	/**
	 * Pauses the request.
	 */
	void pause();

	/**
	 * Returns {@code true} if the current request has been canceled.
	 */
	boolean isCancelled();

	/**
	 * Returns {@code true} if the current request is in progress.
	 */
	boolean isRunning();

	/**
	 * Return {@code true} if the load succeeds.
	 */
	boolean isComplete();

	/**
	 * Return {@code true} if the load fails.
	 */
	boolean isFailed();

	/**
	 * Determines if this Request is equivalent to the given Request.
	 *
	 * @param other The other request.
	 */
	boolean isEquivalentTo(Request2 other);

}
