/*
 * Declares a job that lives in a KeyedContext as an element, found through the single
 * JobFactory.FACTORY key; execute runs it and getResult gives its Continuation.
 */
package android;

public interface FetchJob extends KeyedContext.Element {
    void execute();

    Continuation getResult();

    public static final class JobFactory implements KeyedContext.Key<FetchJob> {
        public static final JobFactory FACTORY = new JobFactory();
    }
}
