/*
 * Declares a job that lives in a KeyedContext as an element, found through the single
 * JobFactory.FACTORY key; execute runs it and getResult gives its Continuation.
 */
package android;

import kotlin.coroutines.CoroutineContext;

public interface FetchJob extends CoroutineContext.Element {
    void execute();

    Continuation getResult();

    public static final class JobFactory implements CoroutineContext.Key<FetchJob> {
        public static final JobFactory FACTORY = new JobFactory();
    }
}
