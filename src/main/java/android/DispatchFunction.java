/*
 * One class implements several library callback interfaces, and the int kind fixed at construction
 * chooses what each method does; the static KIND_n instances are the ready-made variants. apply
 * reads a property of a SQLite database or runs a compiled statement, and fromBundle rebuilds an
 * ExoPlayer object from a Bundle. createExtractors builds an extractor array, and accept notifies
 * a DRM event dispatcher. Each switch covers only some kinds and sends every other kind to its
 * default branch, so a variant must be used through the interface its kind belongs to. Arguments
 * are cast without checks, so a wrong type throws ClassCastException.
 */
package android;

import android.net.Uri;
import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PercentageRating;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.StarRating;
import com.google.android.exoplayer2.ThumbRating;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.Map;

public final class DispatchFunction implements Function, Bundleable.Creator, ListenerSet.IterationFinishedEvent, Consumer, DrmSessionManager.DrmSessionReference, ExtractorsFactory {
    /**
     * Shared instances, one for each kind from 0 to 29; the fields are listed in string order of
     * their names, not numeric order.
     */
    public static final DispatchFunction KIND_0 = new DispatchFunction(0);
    public static final DispatchFunction KIND_1 = new DispatchFunction(1);
    public static final DispatchFunction KIND_10 = new DispatchFunction(10);
    public static final DispatchFunction KIND_11 = new DispatchFunction(11);
    public static final DispatchFunction KIND_12 = new DispatchFunction(12);
    public static final DispatchFunction KIND_13 = new DispatchFunction(13);
    public static final DispatchFunction KIND_14 = new DispatchFunction(14);
    public static final DispatchFunction KIND_15 = new DispatchFunction(15);
    public static final DispatchFunction KIND_16 = new DispatchFunction(16);
    public static final DispatchFunction KIND_17 = new DispatchFunction(17);
    public static final DispatchFunction KIND_18 = new DispatchFunction(18);
    public static final DispatchFunction KIND_19 = new DispatchFunction(19);
    public static final DispatchFunction KIND_2 = new DispatchFunction(2);
    public static final DispatchFunction KIND_20 = new DispatchFunction(20);
    public static final DispatchFunction KIND_21 = new DispatchFunction(21);
    public static final DispatchFunction KIND_22 = new DispatchFunction(22);
    public static final DispatchFunction KIND_23 = new DispatchFunction(23);
    public static final DispatchFunction KIND_24 = new DispatchFunction(24);
    public static final DispatchFunction KIND_25 = new DispatchFunction(25);
    public static final DispatchFunction KIND_26 = new DispatchFunction(26);
    public static final DispatchFunction KIND_27 = new DispatchFunction(27);
    public static final DispatchFunction KIND_28 = new DispatchFunction(28);
    public static final DispatchFunction KIND_29 = new DispatchFunction(29);
    public static final DispatchFunction KIND_3 = new DispatchFunction(3);
    public static final DispatchFunction KIND_4 = new DispatchFunction(4);
    public static final DispatchFunction KIND_5 = new DispatchFunction(5);
    public static final DispatchFunction KIND_6 = new DispatchFunction(6);
    public static final DispatchFunction KIND_7 = new DispatchFunction(7);
    public static final DispatchFunction KIND_8 = new DispatchFunction(8);
    public static final DispatchFunction KIND_9 = new DispatchFunction(9);

    // Selects which branch each interface method takes.
    public final int kind;

    /**
     * Any int is accepted; a value with no matching case falls through to each method's default
     * branch.
     */
    public DispatchFunction(int i) {
        this.kind = i;
    }

    @Override
    public final void accept(Object obj) {
        // Only kind 23 reports removed keys; any other kind, for example KIND_24, calls
        // drmKeysRestored on the dispatcher.
        switch (this.kind) {
            case 23:
                ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRemoved();
                return;
            default:
                ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRestored();
                return;
        }
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        // Kinds 0 to 4 expect a SupportSQLiteDatabase, and every other kind, such as 5 or 6,
        // expects a SupportSQLiteStatement; primitive results are boxed to fit the Object return
        // type.
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(((SupportSQLiteDatabase) obj).isDbLockedByCurrentThread());
            case 1:
                return ((SupportSQLiteDatabase) obj).getAttachedDbs();
            case 2:
                return Boolean.valueOf(((SupportSQLiteDatabase) obj).isDatabaseIntegrityOk());
            case 3:
                return Long.valueOf(((SupportSQLiteDatabase) obj).getPageSize());
            case 4:
                return ((SupportSQLiteDatabase) obj).getPath();
            case 5:
                // Returns the number of rows the statement changed, boxed as an Integer.
                return Integer.valueOf(((SupportSQLiteStatement) obj).executeUpdateDelete());
            default:
                // Runs the statement as a query expected to yield a single long, such as a count,
                // and boxes the result.
                return Long.valueOf(((SupportSQLiteStatement) obj).simpleQueryForLong());
        }
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        // Kind 27 yields an AMR extractor, kind 28 a FLAC one, and every other kind a Matroska
        // one, each in a fresh one-element array on every call.
        switch (this.kind) {
            case 27:
                return new Extractor[]{new AmrExtractor()};
            case 28:
                return new Extractor[]{new FlacExtractor()};
            default:
                return new Extractor[]{new MatroskaExtractor()};
        }
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final Extractor[] createExtractors(Uri uri, Map map) {
        // Every branch makes the same call, passing this instance, the Uri and the map along
        // unchanged, so kind makes no difference at this level.
        switch (this.kind) {
            case 27:
                return ExtractorUtils.createExtractors(this, uri, map);
            case 28:
                return ExtractorUtils.createExtractors(this, uri, map);
            default:
                return ExtractorUtils.createExtractors(this, uri, map);
        }
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        // Kinds 7 to 20 each map to the creator of one ExoPlayer type; any other kind, such as 21,
        // rebuilds AudioAttributes. The Bundle goes straight to the chosen creator.
        switch (this.kind) {
            case 7:
                return DeviceInfo.CREATOR.fromBundle(bundle);
            case 8:
                return Format.CREATOR.fromBundle(bundle);
            case 9:
                return MediaItem.CREATOR.fromBundle(bundle);
            case 10:
                return MediaItem.ClippingConfiguration.CREATOR.fromBundle(bundle);
            case 11:
                return MediaItem.LiveConfiguration.CREATOR.fromBundle(bundle);
            case 12:
                // StreamKey is rebuilt through its static fromBundle method rather than a CREATOR
                // field.
                return StreamKey.fromBundle(bundle);
            case 13:
                return MediaItem.SubtitleConfiguration.CREATOR.fromBundle(bundle);
            case 14:
                return PercentageRating.CREATOR.fromBundle(bundle);
            case 15:
                return PlaybackParameters.CREATOR.fromBundle(bundle);
            case 16:
                return Player.PositionInfo.CREATOR.fromBundle(bundle);
            case 17:
                return StarRating.CREATOR.fromBundle(bundle);
            case 18:
                return ThumbRating.CREATOR.fromBundle(bundle);
            case 19:
                return Timeline.Period.CREATOR.fromBundle(bundle);
            case 20:
                return Tracks.CREATOR.fromBundle(bundle);
            default:
                return AudioAttributes.CREATOR.fromBundle(bundle);
        }
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object obj, FlagSet flagSet) {
    }

    @Override // com.google.android.exoplayer2.drm.DrmSessionManager.DrmSessionReference
    public final void release() {
        // Releasing a session reference only calls DrmSessionHelper.init(), whatever the kind.
        DrmSessionHelper.init();
    }
}
