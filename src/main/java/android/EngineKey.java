/*
 * Subscription pairing a subscriber object with one of its subscriber methods; two are equal only
 * when they hold the very same subscriber, compared by reference, and equal methods.
 */
package android;

public final class EngineKey {
    public final Object key;
    public volatile boolean isValid;
    public final SubscriberMethod options;

    public EngineKey(Object key, SubscriberMethod options) {
        this.key = key;
        this.options = options;
        this.isValid = true;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof EngineKey) {
            EngineKey that = (EngineKey) o;
            return this.key == that.key && this.options.equals(that.options);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash adds the key's hash to the hash of the options' signature, not of the options
        // object itself.
        int hashCode = this.key.hashCode();
        return this.options.methodString.hashCode() + hashCode;
    }

}
