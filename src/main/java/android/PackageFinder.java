/*
 * Looks for the first installed and enabled package among a fixed candidate list, using the
 * PackageManager of App.instance. Each PackageCandidate pairs a package name with a label, both
 * produced by SharkSecrets.decodeInts when the class initializes. findEnabledPackage tries
 * candidates in array order and returns the matching candidate itself, or null when none
 * qualifies. App.instance must be set before it is called.
 */
package android;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.beldero.base.App;
import com.beldero.shark.SharkSecrets;

/**
 * Finds the first enabled package among the known candidates.
 */
public final class PackageFinder {

    /**
     * Built once during class initialization; array order decides priority when more than one
     * candidate is enabled.
     */
    public static final PackageCandidate[] candidates = {
            new PackageCandidate(
                    SharkSecrets.decodeInts(
                            new int[]{12160, 38598, 23900, 2713, 52058, 39735, 25994, 11619,
                                    59337, 32931, 18152, 3120, 47751, 63531, 10914, 30166},
                            -1118127693),
                    SharkSecrets.decodeInts(
                            new int[]{12160, 38598, 23900, 2713, 52058, 39735, 25994, 11619,
                                    59337, 32931, 18152, 3120, 47751, 63531, 10914, 30166,
                                    49004, 63260, 29117, 46363, 64552, 11146, 26627, 48710,
                                    1143, 53233, 32855, 25020, 9291},
                            -1118127693)
            )
    };

    /**
     * Returns as soon as one candidate qualifies, so later candidates are not queried.
     */
    public static PackageCandidate findEnabledPackage() {
        for (PackageCandidate candidate : candidates) {
            try {
                // Flag 0 asks for no extra metadata. A package that is not installed throws
                // NameNotFoundException, which the catch absorbs so the loop moves on.
                ApplicationInfo ai = App.instance
                        .getPackageManager()
                        .getApplicationInfo(candidate.packageName, 0);
                // An installed but disabled package does not match, and the loop continues with
                // the next candidate.
                if (ai.enabled) {
                    return candidate;
                }
                SharkSecrets.decodeInts(
                        new int[]{12204, 38615, 23887, 2757, 52044, 39682, 26053, 11617,
                                59345, 32955, 18111, 3079, 47760, 63584, 10943},
                        -1118127693);
                SharkSecrets.decodeInts(
                        new int[]{12202, 38618, 23875, 2767, 51976, 39682, 26056, 11634,
                                59356, 32935, 18147, 3189, 47749, 63588, 10916, 30149,
                                48931, 63286, 29113, 46418, 64550},
                        -1118127693);
                SharkSecrets.decodeInts(
                        new int[]{12184, 38559, 23887, 2756, 51976, 39734, 26061, 11616,
                                59332, 32928, 18173, 3120, 47761, 63531},
                        -1118127693);
            } catch (PackageManager.NameNotFoundException ignored) {
                SharkSecrets.decodeInts(
                        new int[]{12204, 38615, 23887, 2757, 52044, 39682, 26053, 11617,
                                59345, 32955, 18111, 3079, 47760, 63584, 10943},
                        -1118127693);
                SharkSecrets.decodeInts(
                        new int[]{12202, 38618, 23875, 2767, 51976, 39682, 26056, 11634,
                                59356, 32935, 18147, 3189, 47749, 63588, 10916, 30149,
                                48931, 63286, 29113, 46418, 64550},
                        -1118127693);
                String packageName = candidate.packageName;
                SharkSecrets.decodeInts(
                        new int[]{12184, 38559, 23874, 2776, 52045, 39713, 25988, 11645,
                                59338, 32950, 18097, 3120, 47757, 63596, 10932, 30170,
                                49004},
                        -1118127693);
            }
        }
        // Reached when every candidate is missing or disabled, or the array is empty, so callers
        // must handle null.
        return null;
    }

    /**
     * Immutable holder; findEnabledPackage hands back this object itself rather than its fields.
     */
    public static final class PackageCandidate {
        public final String packageName;
        public final String label;

        public PackageCandidate(String packageName, String label) {
            this.packageName = packageName;
            this.label = label;
        }
    }
}
