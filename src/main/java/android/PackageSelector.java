/*
 * Finds the first package in a fixed candidate list that is installed and enabled on the device,
 * and checks it through the package manager of App.instance. A candidate that is missing throws
 * NameNotFoundException, which is caught so the scan goes on to the next one. The method returns
 * null when no candidate qualifies.
 */
package android;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.beldero.base.App;
import com.beldero.shark.SharkSecrets;

public final class PackageSelector {

    /**
     * Each candidate pairs a package name with a display name. Both strings come from
     * SharkSecrets.decodeInts.
     */
    public static final PackageCandidate[] PACKAGE_CANDIDATES = {
            new PackageCandidate(SharkSecrets.decodeInts(new int[]{50202, 32064, 46796, 57620, 8413, 28861, 36420, 50941, 3078, 27428, 44403, 59324, 20753}, -581894257), SharkSecrets.decodeInts(new int[]{50202, 32064, 46796, 57620, 8413, 28861, 36420, 50941, 3078, 27428, 44403, 59324, 20753, 5030, 49433, 40531, 21667, 7357, 39458, 24215}, -581894257)),
    };

    /**
     * App.instance must already be set before this is called, or the package manager lookup cannot
     * run.
     */
    public static PackageCandidate findEnabledPackage() {
        for (PackageCandidate candidate : PACKAGE_CANDIDATES) {
            try {
                ApplicationInfo info = App.instance.getPackageManager().getApplicationInfo(candidate.packageName, 0);
                // An installed but disabled package does not count, and the loop goes on to the
                // next candidate.
                if (info.enabled) {
                    return candidate;
                }
                SharkSecrets.decodeInts(new int[]{50209, 32090, 46786, 57672, 8385, 28815, 36424, 50924, 3164, 27446, 44338, 59283, 20759, 5100, 49443}, -581894257);
                SharkSecrets.decodeInts(new int[]{50238, 32093, 46799, 57683, 8325, 28847, 36424, 50941, 3139, 27438, 44411, 59325, 20824, 5096}, -581894257);
                SharkSecrets.decodeInts(new int[]{50197, 32018, 46786, 57673, 8325, 28859, 36416, 50925, 3145, 27437, 44400, 59325, 20764, 5030}, -581894257);
            } catch (PackageManager.NameNotFoundException ignored) {
                SharkSecrets.decodeInts(new int[]{50209, 32090, 46786, 57672, 8385, 28815, 36424, 50924, 3164, 27446, 44338, 59283, 20759, 5100, 49443}, -581894257);
                SharkSecrets.decodeInts(new int[]{50238, 32093, 46799, 57683, 8325, 28847, 36424, 50941, 3139, 27438, 44411, 59325, 20824, 5096}, -581894257);
                SharkSecrets.decodeInts(new int[]{50197, 32018, 46799, 57685, 8384, 28844, 36361, 50928, 3143, 27451, 44348, 59325, 20736, 5089, 49465, 40535, 21729}, -581894257);
            }
        }
        // Reached only when every candidate is missing or disabled.
        return null;
    }

    /**
     * The result type; only packageName is used in the lookup.
     */
    public static final class PackageCandidate {

        public final String packageName;

        public final String displayName;

        public PackageCandidate(String packageName, String displayName) {
            this.packageName = packageName;
            this.displayName = displayName;
        }
    }
}
