/*
 * Loads the listed native libraries through System.loadLibrary at most once per instance. Failure
 * is reported either as a boolean or as a CryptoInitializationException that wraps the stored link error. Both
 * entry points are synchronized on the instance, so concurrent callers wait for the first attempt
 * and then read its cached result.
 */
package android;

import com.facebook.crypto.exception.CryptoInitializationException;
import com.facebook.crypto.util.NativeCryptoLibrary;
import java.util.ArrayList;
import java.util.Iterator;

public final class NativeLibraryLoader implements NativeCryptoLibrary {
    /**
     * Libraries load in list order. The double-brace initializer creates an anonymous ArrayList
     * subclass.
     */
    public static final ArrayList<String> LIBRARIES = new ArrayList<String>() {
        {
            add("conceal");
        }
    };
    public boolean loaded = false;
    public volatile UnsatisfiedLinkError loadError = null;
    public boolean needsLoad = true;

    @Override
    public final synchronized void ensureCryptoLoaded() throws CryptoInitializationException {
        // A failed load, now or earlier, throws with the saved UnsatisfiedLinkError.
        if (!loadLibraries()) {
            throw new CryptoInitializationException(this.loadError);
        }
    }

    // Loads the native libraries once; later calls return the first outcome.
    public final synchronized boolean loadLibraries() {
        if (!this.needsLoad) {
            return this.loaded;
        }
        try {
            Iterator<String> it = LIBRARIES.iterator();
            while (it.hasNext()) {
                System.loadLibrary(it.next());
            }
            this.loaded = true;
        } catch (UnsatisfiedLinkError e) {
            this.loadError = e;
            this.loaded = false;
        }
        // Set after success and failure alike, so a failed load is never retried.
        this.needsLoad = false;
        return this.loaded;
    }
}
