/*
 * SecureRandom whose nextBytes marks PrngFixState as applied on first use, then fills the bytes
 * through the superclass.
 */
package android;

import java.security.SecureRandom;

public final class SyncedSecureRandom extends SecureRandom {
        @Override
        public synchronized void nextBytes(byte[] bytes) {
            // The flag is checked and set while holding the PrngFixState class lock.
            synchronized (PrngFixState.class) {
                if (!PrngFixState.applied) {
                    PrngFixState.applied = true;
                }
            }
            super.nextBytes(bytes);
        }
    }
