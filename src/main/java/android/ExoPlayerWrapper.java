/*
 * Wraps the base media player with a fixed buffering policy, a renderer factory whose text
 * renderers are wrapped in proxies, and index-based track listing and selection. collectTracks
 * walks the current mapped track info and builds one ItemInfo row per audio, video or text track.
 * Each row carries a display label, a normalized language from classifyLanguage, and the renderer,
 * group and track indices that selectTrack later turns into a selection override. The listener
 * added in attachPlayerListener runs an automatic text-track choice at most once per source.
 * setSource resets the ready and trackSelected flags so that choice can run again for the next
 * source.
 */
package android;

import android.content.Context;
import android.os.Looper;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.beldero.shark.SharkSecrets;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * ExoPlayer wrapper that lists audio, video and text tracks and selects tracks by index.
 */
public final class ExoPlayerWrapper extends ExoMediaPlayer {
    /**
     * Static and reassigned by every constructor call, so it always refers to the holder fetched
     * by the most recently built wrapper.
     */
    public static PreferencesHolder playerHolder;

    /* Language alias map: maps lower-cased language strings to their normalized value. */
    public static final HashMap<String, String> languageAliases = new HashMap<>();
    static {
        // Each key maps to one of six normalized values, and several keys share a value.
        // classifyLanguage lower-cases its input before the exact lookup, so only lower-case keys
        // can ever match. The same normalized values are also what the substring fallback returns.
        languageAliases.put(SharkSecrets.decodeInts(new int[]{63902, 16587}, -199351130), SharkSecrets.decodeInts(new int[]{44825, 52046}, -199351130));
        languageAliases.put(SharkSecrets.decodeInts(new int[]{63902, 16587, 35607, 56520, 7514}, -199351130),      SharkSecrets.decodeInts(new int[]{44825, 52046}, -199351130));
        languageAliases.put(SharkSecrets.decodeInts(new int[]{63879, 16590, 35668}, -199351130),      SharkSecrets.decodeInts(new int[]{44825, 52046}, -199351130));
        languageAliases.put(SharkSecrets.decodeInts(new int[]{63879, 16587, 35667}, -199351130),    SharkSecrets.decodeInts(new int[]{44825, 52046}, -199351130));
        languageAliases.put(SharkSecrets.decodeInts(new int[]{63902, 16587, 35669}, -199351130),    SharkSecrets.decodeInts(new int[]{44825, 52046}, -199351130));
        languageAliases.put(SharkSecrets.decodeInts(new int[]{63879, 16587, 35657}, -199351130),      SharkSecrets.decodeInts(new int[]{44825, 52046}, -199351130));
        languageAliases.put(SharkSecrets.decodeInts(new int[]{63901, 16598, 35679}, -199351130),  SharkSecrets.decodeInts(new int[]{34112, 52046}, -199351130));
        languageAliases.put(SharkSecrets.decodeInts(new int[]{63902, 16587, 35607, 56515, 7519}, -199351130),      SharkSecrets.decodeInts(new int[]{34112, 52046}, -199351130));
        languageAliases.put(SharkSecrets.decodeInts(new int[]{63902, 16587, 35607, 56530, 7489, 19755}, -199351130),  SharkSecrets.decodeInts(new int[]{34112, 52046}, -199351130));
        languageAliases.put(SharkSecrets.decodeInts(new int[]{63873, 16589}, -199351130),      SharkSecrets.decodeInts(new int[]{31509, 52046}, -199351130));
        languageAliases.put(SharkSecrets.decodeInts(new int[]{63873, 16589, 35607, 56542, 7495}, -199351130),      SharkSecrets.decodeInts(new int[]{31509, 52046}, -199351130));
        languageAliases.put(SharkSecrets.decodeInts(new int[]{63873, 16589, 35677}, -199351130),  SharkSecrets.decodeInts(new int[]{31509, 52046}, -199351130));
        languageAliases.put(SharkSecrets.decodeInts(new int[]{63886, 16578}, -199351130),      SharkSecrets.decodeInts(new int[]{39937, 52046}, -199351130));
        languageAliases.put(SharkSecrets.decodeInts(new int[]{63886, 16595, 35668}, -199351130),  SharkSecrets.decodeInts(new int[]{39937, 52046}, -199351130));
        languageAliases.put(SharkSecrets.decodeInts(new int[]{63887, 16588}, -199351130),      SharkSecrets.decodeInts(new int[]{28173, 52046}, -199351130));
        languageAliases.put(SharkSecrets.decodeInts(new int[]{63887, 16588, 35656}, -199351130),  SharkSecrets.decodeInts(new int[]{28173, 52046}, -199351130));
        languageAliases.put(SharkSecrets.decodeInts(new int[]{63888, 16587}, -199351130),      SharkSecrets.decodeInts(new int[]{38164, 52046}, -199351130));
        languageAliases.put(SharkSecrets.decodeInts(new int[]{63888, 16587, 35675}, -199351130),  SharkSecrets.decodeInts(new int[]{38164, 52046}, -199351130));
    }

    /* State flags */
    public boolean ready;
    /**
     * Becomes true once the automatic text selection in onTracksChanged has run. Together with
     * ready it keeps that selection from repeating, and only setSource clears it.
     */
    public boolean trackSelected;

    /* Callback for cue events */
    public CuesCallback cuesListener;

    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    public ExoPlayerWrapper(Context context) {
        // The base constructor runs first, so the loadControl and renderersFactory fields below
        // are assigned on an already initialized base object.
        super(context);

        // Argument order is min buffer, max buffer, buffer for playback and buffer after rebuffer,
        // in milliseconds. With min and max both at 50000 the target buffer is a fixed 50 s.
        // Playback starts after 2.5 s is buffered, or after 5 s following a rebuffer.
        super.loadControl = new DefaultLoadControl.Builder()
                .setBufferDurationsMs(50000, 50000, 2500, 5000)
                .build();

        // Text renderers built by this factory are wrapped in a proxy
        DefaultRenderersFactory factory = new RendererFactory(context, new PositionAdjuster(this))
                .setEnableDecoderFallback(true)
                .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
        try {
            // Calls a public no-argument method on the factory, looked up by name through
            // reflection. Any failure, such as the method not existing in the linked library
            // version, lands in the Throwable catch below, so construction still completes with
            // the factory as configured so far.
            DefaultRenderersFactory.class.getMethod(SharkSecrets.decodeInts(new int[]{63874, 16588, 35656, 56520, 7505, 19722, 46033, 64380, 12760, 22204, 37089, 55852, 27812, 11900, 64703, 41947, 26943, 8462, 42927, 25354, 10815, 64948, 48701, 26717, 53883, 6645, 22081, 47036, 62044, 15643, 19919, 36740, 55524, 390, 18614, 34386, 17573, 580, 52311, 40765, 24330, 2352}, -199351130)).invoke(factory);
            SharkSecrets.decodeInts(new int[]{63873, 16576, 35666, 56516, 7449, 19755, 46016, 64352, 12692, 22202, 37092, 55866, 27784, 11899, 64695, 41943, 26995, 8492, 42931, 25367, 10804, 64948, 48721, 26701, 53869, 6655, 22087, 47031, 61955, 15621, 19924, 36750, 55524, 400}, -199351130);
            int level = SharkConfig.DEFAULT_INDEX;
        } catch (Throwable t) {
            SharkSecrets.decodeInts(new int[]{63873, 16576, 35666, 56516, 7449, 19755, 46016, 64352, 12692, 22202, 37092, 55866, 27784, 11899, 64695, 41943, 26995, 8492, 42931, 25367, 10804, 64948, 48721, 26701, 53869, 6655, 22087, 47031, 61955, 15621, 19924, 36750, 55524, 400, 18634, 34388, 17579, 600, 52290, 40814}, -199351130);
            int level = SharkConfig.DEFAULT_INDEX;
        }
        // The factory is stored only after the reflective call has had its chance to configure it.
        this.renderersFactory = factory;
        SharkSecrets.decodeInts(new int[]{63873, 16576, 35666, 56516, 7449, 19755, 46016, 64352, 12692, 22194, 37090, 55870, 27844, 11892, 64702, 41951, 26929, 8511, 42937, 25411, 10806, 64952, 48669, 26698, 53807, 6648, 22093, 47034, 62042, 15622, 19918, 36743}, -199351130);

        // Fetches the holder through getInstance and stores it in the shared static field.
        playerHolder = PreferencesHolder.getInstance(context);
    }

    // -------------------------------------------------------------------------
    // Track selection
    // -------------------------------------------------------------------------

    /*
     * Selects a track for the given renderer index, group index and track index.
     * Uses SelectionOverride to guarantee the exact format is selected.
     */
    public final void selectTrack(int tracktype, int order, int position) {
        // tracktype is a renderer index into the mapped track info, not a C.TRACK_TYPE constant.
        // order is a group index within that renderer and position is a track index within that
        // group, matching the order, level and version fields set in collectTracks. Every failure
        // path returns without throwing.
        try {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = this.trackSelector.getCurrentMappedTrackInfo();
            // Mapped info is null until the selector has mapped tracks for the current source, for
            // example before preparation. The call then does nothing.
            if (mappedTrackInfo == null) {
                SharkSecrets.decodeInts(new int[]{63873, 16576, 35666, 56516, 7449, 19773, 46045, 64379, 12781, 22188, 37100, 55850, 27778, 11811, 64763, 41983, 26943, 8509, 42928, 25355, 10814, 64899, 48654, 26703, 53857, 6640, 22123, 47034, 62024, 15643, 19841, 36738, 55522, 469, 18569, 34386, 17580, 605}, -199351130);
                int level = SharkConfig.DEFAULT_INDEX;
                return;
            }

            if (tracktype == -1 || tracktype < 0 || tracktype >= mappedTrackInfo.getRendererCount()) {
                SharkSecrets.decodeInts(new int[]{63873, 16576, 35666, 56516, 7449, 19773, 46045, 64379, 12781, 22188, 37100, 55850, 27778, 11811, 64763, 41980, 26929, 8557, 42930, 25355, 10804, 64947, 48665, 26716, 53863, 6633, 22018, 47026, 62017, 15617, 19919, 36751}, -199351130);
                int level = SharkConfig.DEFAULT_INDEX;
                return;
            }

            TrackGroupArray groups = mappedTrackInfo.getTrackGroups(tracktype);
            // The check short-circuits, so groups.get(order) runs only when order is in range. For
            // example, with groups.length 2 and order 2 the first clause is false and get is never
            // called.
            boolean validSelection = (order >= 0 && order < groups.length) &&
                    (position >= 0 && position < groups.get(order).length);

            if (!validSelection) {
                SharkSecrets.decodeInts(new int[]{63873, 16576, 35666, 56516, 7449, 19773, 46045, 64379, 12781, 22188, 37100, 55850, 27778, 11811, 64763, 41979, 26928, 8507, 42913, 25346, 10803, 64947, 48732, 26714, 53872, 6650, 22081, 47039, 61966, 15645, 19919, 36751, 55540, 397, 18631, 34314, 17632, 598, 52288, 40763, 24337, 2343, 61829}, -199351130);
                SharkSecrets.decodeInts(new int[]{63944, 16515, 35662, 56537, 7509, 19757, 46035, 64309}, -199351130);
                int level = SharkConfig.DEFAULT_INDEX;
                return;
            }

            DefaultTrackSelector.SelectionOverride override = new DefaultTrackSelector.SelectionOverride(order, position);
            DefaultTrackSelector.Parameters.Builder parametersBuilder = this.trackSelector.buildUponParameters();
            // Re-enables the renderer in case it was disabled earlier, otherwise the override
            // would have no effect.
            parametersBuilder.setRendererDisabled(tracktype, false);
            // Drops any earlier overrides for this renderer so only the new group and track pair
            // applies.
            parametersBuilder.clearSelectionOverrides(tracktype);
            // The override is keyed on this exact TrackGroupArray. It applies only while the
            // renderer's mapped groups equal it, so a source change that remaps groups makes it
            // inactive.
            parametersBuilder.setSelectionOverride(tracktype, groups, override);
            // Setting new parameters makes the selector re-run selection, which in turn fires
            // onTracksChanged on player listeners.
            this.trackSelector.setParameters(parametersBuilder.build());

            mappedTrackInfo.getRendererType(tracktype);
        } catch (Exception e) {
            SharkSecrets.decodeInts(new int[]{63873, 16576, 35666, 56516, 7449, 19773, 46045, 64379, 12781, 22188, 37100, 55850, 27778, 11833, 64702, 41920, 26924, 8482, 42930, 25428, 10874}, -199351130);
            e.getMessage();
            int level = SharkConfig.DEFAULT_INDEX;
        }
    }

    /*
     * Collects audio, video and text track entries from the current mapped track info.
     * Returns TrackInfo with:
     *   .audioTracks  = list of audio ItemInfo
     *   .videoTracks  = list of video ItemInfo
     *   .subtitleTracks  = list of text ItemInfo
     */
    public final TrackInfo collectTracks() {
        // An empty parser is returned unchanged when nothing is mapped yet. Audio rows go into
        // audioTracks, video rows into videoTracks and text rows into subtitleTracks.
        TrackInfo parser = new TrackInfo();
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo == null) return parser;

        // Renderers of any other type are skipped at the next check, so only the three track kinds
        // ever reach the row-building code.
        for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); rendererIndex++) {
            int rendererType = mappedTrackInfo.getRendererType(rendererIndex);
            if (rendererType != C.TRACK_TYPE_AUDIO
                    && rendererType != C.TRACK_TYPE_VIDEO
                    && rendererType != C.TRACK_TYPE_TEXT) continue;

            TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
            for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
                TrackGroup group = trackGroups.get(groupIndex);
                for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                    Format format = group.getFormat(trackIndex);

                    /* Skip text tracks of the two listed MIME types that have no accessibility channel */
                    if (rendererType == C.TRACK_TYPE_TEXT && format != null
                            && format.accessibilityChannel == Format.NO_VALUE
                            && (SharkSecrets.decodeInts(new int[]{63877, 16595, 35658, 56519, 7517, 19757, 46041, 64379, 12752, 22193, 37091, 55910, 27786, 11900, 64698, 41887, 26984, 8573, 43000}, -199351130).equals(format.sampleMimeType) || SharkSecrets.decodeInts(new int[]{63877, 16595, 35658, 56519, 7517, 19757, 46041, 64379, 12752, 22193, 37091, 55910, 27786, 11900, 64698, 41887, 26985, 8573, 43000}, -199351130).equals(format.sampleMimeType)))
                        continue;

                    // A null format.language gives an empty string, which triggers the fallback
                    // below.
                    String language = classifyLanguage(format.language);
                    /* If language not found in language field, try label/id/codecs */
                    if (language.isEmpty()) {
                        // Null label, id or codecs become empty strings, so the combined text is
                        // always non-null. Substring matching in classifyLanguage can then find a
                        // language hint anywhere in it.
                        String combined = (format.label != null ? format.label : "")
                                + SharkSecrets.decodeInts(new int[]{63940}, -199351130) + (format.id != null ? format.id : "")
                                + SharkSecrets.decodeInts(new int[]{63940}, -199351130) + (format.codecs != null ? format.codecs : "");
                        language = classifyLanguage(combined);
                    }

                    String audioInfo = "";
                    // Channel text is computed for audio and text tracks but not video.
                    if (rendererType != C.TRACK_TYPE_VIDEO) {
                        int channels = format.channelCount;
                        // Format.NO_VALUE is -1, so unknown channel counts fall into this branch
                        // and add nothing.
                        if (channels <= 0) {
                            audioInfo = "";
                        } else if (channels == 1) {
                            audioInfo = SharkSecrets.decodeInts(new int[]{43697, 6227, 7017}, -199351130);
                        } else if (channels == 2) {
                            audioInfo = SharkSecrets.decodeInts(new int[]{33583, 4080, 54218}, -199351130);
                        } else {
                            // For three or more channels the count comes first and a fixed suffix
                            // follows it. For example, 6 channels gives "6" then the suffix built
                            // by appendDecoded.
                            StringBuilder channelsSb = new StringBuilder().append(format.channelCount);
                            audioInfo = StringHelper.appendDecoded(new int[]{63940, 6227, 7017}, -199351130, channelsSb);
                        }
                    }

                    String description;
                    if (rendererType == C.TRACK_TYPE_VIDEO) {
                        /* Build video quality string */
                        StringBuilder qualitySb = new StringBuilder();
                        // The video description is label, then dimensions, then codec, joined by
                        // appendPart, which skips empty parts.
                        appendPart(qualitySb, format.label);
                        if (format.width > 0 && format.height > 0) {
                            // Only added when both dimensions are known. For example, 1920 by 1080
                            // gives "1920", a separator, then "1080".
                            appendPart(qualitySb, String.valueOf(format.width) + SharkSecrets.decodeInts(new int[]{63900}, -199351130) + format.height);
                        }
                        String codecs = format.codecs;
                        if (codecs != null && !codecs.isEmpty()) {
                            appendPart(qualitySb, format.codecs.toUpperCase());
                        } else {
                            String mime = format.sampleMimeType;
                            if (mime != null && mime.contains(SharkSecrets.decodeInts(new int[]{63947}, -199351130))) {
                                // Falls back to the MIME subtype after the first '/' when no
                                // codecs string exists, for example "video/hevc" gives "HEVC".
                                // With no '/', indexOf returns -1 and the whole string is kept.
                                appendPart(qualitySb, mime.substring(mime.indexOf('/') + 1).toUpperCase());
                            }
                        }
                        description = qualitySb.toString();
                    } else {
                        /* Build audio/text description */
                        String codecStr = "";
                        // The codecs string takes precedence, and the MIME subtype is used only
                        // when codecs is null or empty. For example, "audio/mp4a-latm" with no
                        // codecs gives "MP4A-LATM".
                        if (format.codecs != null && !format.codecs.isEmpty()) {
                            codecStr = format.codecs.toUpperCase();
                        }
                        String mime = format.sampleMimeType;
                        if (mime != null && mime.contains(SharkSecrets.decodeInts(new int[]{63947}, -199351130))) {
                            mime = mime.substring(mime.indexOf('/') + 1);
                            if (codecStr.isEmpty()) {
                                codecStr = mime.toUpperCase();
                            }
                        }
                        // The audio and text description is label, codec, then channel text, with
                        // empty parts dropped by appendPart.
                        StringBuilder descSb = new StringBuilder();
                        appendPart(descSb, format.label);
                        appendPart(descSb, codecStr);
                        appendPart(descSb, audioInfo);
                        description = descSb.toString();
                    }

                    ItemInfo rowData = new ItemInfo();
                    rowData.title = language;

                    String mediaStr;
                    if (rendererType == C.TRACK_TYPE_AUDIO) {
                        mediaStr = SharkSecrets.decodeInts(new int[]{28183, 53195}, -199351130);
                    } else if (rendererType == C.TRACK_TYPE_VIDEO) {
                        mediaStr = SharkSecrets.decodeInts(new int[]{28706, 53195}, -199351130);
                    } else {
                        mediaStr = SharkSecrets.decodeInts(new int[]{41651, 7926}, -199351130);
                    }

                    // Reads the size of the target list before this row is added, so numbering
                    // restarts at 1 for each of the three kinds.
                    int trackCount = 0;
                    if (rendererType == C.TRACK_TYPE_AUDIO) {
                        trackCount = parser.audioTracks.size();
                    } else if (rendererType == C.TRACK_TYPE_VIDEO) {
                        trackCount = parser.videoTracks.size();
                    } else {
                        trackCount = parser.subtitleTracks.size();
                    }

                    StringBuilder labelSb = new StringBuilder(mediaStr);
                    // For example, the second audio row gets the audio prefix followed by "2". The
                    // language and description are appended only when they are non-empty.
                    labelSb.append(trackCount + 1);
                    if (language != null && !language.isEmpty()) {
                        labelSb.append(SharkSecrets.decodeInts(new int[]{63940, 16526, 35610}, -199351130)).append(language);
                    }
                    if (description != null && !description.isEmpty()) {
                        labelSb.append(SharkSecrets.decodeInts(new int[]{63940}, -199351130)).append(description);
                    }

                    rowData.label = labelSb.toString();
                    // These three indices are what onTracksChanged passes to selectTrack as
                    // renderer, group and track, in that order.
                    rowData.order = rendererIndex;
                    rowData.level = groupIndex;
                    rowData.version = trackIndex;
                    rowData.flags = trackIndex;

                    /* Check if this track is currently selected in player */
                    if (player != null) {
                        Tracks currentTracks = player.getCurrentTracks();
                        search:
                        for (Tracks.Group group2 : currentTracks.getGroups()) {
                            if (group2.getType() != rendererType || !group2.isSelected()) continue;
                            for (int idx = 0; idx < group2.length; idx++) {
                                if (!group2.isTrackSelected(idx)) continue;
                                Format selected = group2.getTrackFormat(idx);
                                boolean matches = (format == selected ||
                                        (selected != null && (format.id != null && selected.id != null
                                                && format.id.equals(selected.id)
                                                || format.equals(selected))));
                                if (matches) break search;
                            }
                        }
                    }

                    if (rendererType == C.TRACK_TYPE_TEXT) {
                        String mime = format.sampleMimeType;
                        if (mime != null) {
                            String lower = mime.toLowerCase();
                            if (!lower.contains(SharkSecrets.decodeInts(new int[]{63892, 16580, 35657}, -199351130)) && !lower.contains(SharkSecrets.decodeInts(new int[]{63872, 16597, 35672}, -199351130))) {
                                lower.contains(SharkSecrets.decodeInts(new int[]{63890, 16588, 35672, 56536, 7489, 19756}, -199351130));
                            }
                        }
                    }

                    // Only text rows reach the final else, because the loop skipped every other
                    // renderer type earlier.
                    if (rendererType == C.TRACK_TYPE_AUDIO) {
                        parser.audioTracks.add(rowData);
                    } else if (rendererType == C.TRACK_TYPE_VIDEO) {
                        parser.videoTracks.add(rowData);
                    } else {
                        parser.subtitleTracks.add(rowData);
                    }
                }
            }
        }
        return parser;
    }

    /*
     * Normalizes a raw language string: exact lookup in the languageAliases map first,
     * then substring matching. Returns an empty string if nothing matches.
     */
    public final String classifyLanguage(String langStr) {
        // Null input gives an empty string, the same result as no match.
        if (langStr == null) return "";

        // Lower-cases with the default locale, both for the exact lookup and for every substring
        // test below.
        String key = langStr.toLowerCase();

        /* Exact alias lookup first */
        String canonical = languageAliases.get(key);
        // An exact alias hit returns immediately, so the substring tests run only for unmapped
        // inputs.
        if (canonical != null) return canonical;

        /* Substring matching as fallback */
        if (key.contains(SharkSecrets.decodeInts(new int[]{63901, 16598, 35679}, -199351130)) || key.contains(SharkSecrets.decodeInts(new int[]{63879, 16578, 35668, 56543, 7515, 19744, 46045, 64380, 12764}, -199351130))
                || key.contains(SharkSecrets.decodeInts(new int[]{34112}, -199351130)) || key.contains(SharkSecrets.decodeInts(new int[]{42907, 3775}, -199351130)))
            return SharkSecrets.decodeInts(new int[]{34112, 52046}, -199351130);

        if (key.contains(SharkSecrets.decodeInts(new int[]{63902, 16587}, -199351130)) || key.contains(SharkSecrets.decodeInts(new int[]{63879, 16587, 35667}, -199351130))
                || key.contains(SharkSecrets.decodeInts(new int[]{63902, 16587, 35669}, -199351130)) || key.contains(SharkSecrets.decodeInts(new int[]{63879, 16587, 35657}, -199351130))
                || key.contains(SharkSecrets.decodeInts(new int[]{63879, 16587, 35662}, -199351130)) || key.contains(SharkSecrets.decodeInts(new int[]{63879, 16590, 35668}, -199351130))
                || key.contains(SharkSecrets.decodeInts(new int[]{47049}, -199351130)) || key.contains(SharkSecrets.decodeInts(new int[]{44825, 52046}, -199351130))
                || key.contains(SharkSecrets.decodeInts(new int[]{40842, 53433, 231}, -199351130)))
            return SharkSecrets.decodeInts(new int[]{44825, 52046}, -199351130);

        if (key.contains(SharkSecrets.decodeInts(new int[]{63873, 16589}, -199351130)) || key.contains(SharkSecrets.decodeInts(new int[]{63873, 16589, 35677}, -199351130))
                || key.contains(SharkSecrets.decodeInts(new int[]{63873, 16589, 35677, 56519, 7517, 19773, 46032}, -199351130))
                || key.contains(SharkSecrets.decodeInts(new int[]{31509}, -199351130)))
            return SharkSecrets.decodeInts(new int[]{31509, 52046}, -199351130);

        if (key.contains(SharkSecrets.decodeInts(new int[]{63886, 16578}, -199351130)) || key.contains(SharkSecrets.decodeInts(new int[]{63886, 16595, 35668}, -199351130))
                || key.contains(SharkSecrets.decodeInts(new int[]{63886, 16578, 35658, 56522, 7514, 19755, 46027, 64362}, -199351130)) || key.contains(SharkSecrets.decodeInts(new int[]{39937}, -199351130)))
            return SharkSecrets.decodeInts(new int[]{39937, 52046}, -199351130);

        if (key.contains(SharkSecrets.decodeInts(new int[]{63887, 16588}, -199351130)) || key.contains(SharkSecrets.decodeInts(new int[]{63887, 16588, 35656}, -199351130))
                || key.contains(SharkSecrets.decodeInts(new int[]{63887, 16588, 35656, 56526, 7509, 19744}, -199351130)) || key.contains(SharkSecrets.decodeInts(new int[]{28173}, -199351130)))
            return SharkSecrets.decodeInts(new int[]{28173, 52046}, -199351130);

        if (key.contains(SharkSecrets.decodeInts(new int[]{63888, 16587, 35675}, -199351130)) || key.contains(SharkSecrets.decodeInts(new int[]{63888, 16587, 35675, 56514}, -199351130))
                || key.contains(SharkSecrets.decodeInts(new int[]{63888, 16587}, -199351130)))
            return SharkSecrets.decodeInts(new int[]{38164, 52046}, -199351130);

        // An empty result means no match. collectTracks relies on this to retry with label, id and
        // codecs.
        return "";
    }

    /**
     * Appends a trimmed part with a separator placed only between parts, so the result never
     * starts with the separator. Null, blank and two specific marker values (one compared ignoring
     * case) are skipped. For example, appending null, "X" and "Y" gives "X", the separator, then
     * "Y".
     */
    public final void appendPart(StringBuilder builder, String part) {
        if (part == null) return;
        String trimmed = part.trim();
        if (trimmed.isEmpty()) return;
        if (SharkSecrets.decodeInts(new int[]{63889, 16589, 35678}, -199351130).equalsIgnoreCase(trimmed) || SharkSecrets.decodeInts(new int[]{40654, 14150}, -199351130).equals(trimmed))
            return;
        if (builder.length() > 0) builder.append(SharkSecrets.decodeInts(new int[]{63940, 16524, 35610}, -199351130));
        builder.append(trimmed);
    }

    // -------------------------------------------------------------------------
    // ExoMediaPlayer overrides
    // -------------------------------------------------------------------------

    @Override
    public final void initPlayer() {
        // The base setup runs first, and only after it is the player field used below to add this
        // listener.
        super.initPlayer();
        player.addListener(new Player.Listener() {
            @Override
            public void onTracksChanged(Tracks tracks) {
                // Auto selection happens only before the first STATE_READY and at most once per
                // source. After that, tracks the user picks are not overridden.
                if (ready || trackSelected) return;
                // Builds the full track listing but uses only the text list.
                List textTracks = collectTracks().subtitleTracks;
                if (textTracks.isEmpty()) return;

                // Set before selectTrack, because setParameters triggers another onTracksChanged.
                // Without this flag that callback would run the selection again.
                trackSelected = true;

                /* Prefer the text track whose language matches the preferred value */
                ItemInfo target = (ItemInfo) textTracks.get(0);
                for (ItemInfo t : (List<ItemInfo>) textTracks) {
                    if (SharkSecrets.decodeInts(new int[]{44825, 52046}, -199351130).equals(t.title)) {
                        target = t;
                        break;
                    }
                }

                if (target == null) return;
                // Passes the renderer, group and track indices recorded by collectTracks.
                selectTrack(target.order, target.level, target.version);
            }

            @Override
            public void onCues(CueGroup cueGroup) {
                if (cuesListener != null) {
                    // Forwards only the fact that cues changed. The CueGroup itself is not passed
                    // on.
                    cuesListener.onCuesChanged();
                }
            }

            @Override
            public void onPlaybackStateChanged(int state) {
                // ready stays true until the next setSource, even if the player later leaves the
                // ready state.
                if (state == Player.STATE_READY) ready = true;
            }
        });
        SharkSecrets.decodeInts(new int[]{63873, 16576, 35666, 56516, 7449, 19755, 46016, 64352, 12692, 22205, 37112, 55852, 27802, 11828, 64695, 41947, 26925, 8505, 42917, 25344, 10815, 64933, 48721, 26716, 53863, 6650, 22086, 47021}, -199351130);
        int level = SharkConfig.DEFAULT_INDEX;
    }

    @Override
    public final void setDataSource(String uri, Map<String, String> headers) {
        // Both flags are cleared before the base call so that tracks from the new source can
        // trigger automatic text selection again.
        trackSelected = false;
        ready = false;
        super.setDataSource(uri, headers);
    }

    /**
     * Passing null clears the listener, because onCues checks for null before calling it.
     */
    public void setOnCuesListener(CuesCallback listener) {
        this.cuesListener = listener;
    }

    // -------------------------------------------------------------------------
    // Renderer factory with proxied text renderers
    // -------------------------------------------------------------------------

    public static final class RendererFactory extends DefaultRenderersFactory {
        /**
         * Handed to every RendererProxy this factory creates.
         */
        public final PositionHolder positionHolder;

        public RendererFactory(Context context, PositionHolder positionHolder) {
            super(context);
            this.positionHolder = positionHolder;
        }

        /**
         * Only renderers appended by the base call are wrapped, and entries already in the list
         * are left as they were.
         */
        @Override
        public final void buildTextRenderers(Context context, TextOutput output,
                                          Looper outputLooper, int extensionRendererMode,
                                          ArrayList<Renderer> out) {
            // The starting size marks where the base call's renderers begin in the shared output
            // list.
            int before = out.size();
            super.buildTextRenderers(context, output, outputLooper, extensionRendererMode, out);
            for (int i = before; i < out.size(); i++) {
                Renderer renderer = out.get(i);
                // A dynamic proxy implements only the Renderer interface. Code that checks or
                // casts to a concrete renderer class will not match the wrapped entries.
                out.set(i, (Renderer) java.lang.reflect.Proxy.newProxyInstance(
                        Renderer.class.getClassLoader(),
                        new Class[]{Renderer.class},
                        new RendererProxy(renderer, positionHolder)));
            }
        }
    }

    /* Interface for the position source handed to the renderer proxies */
    public interface PositionHolder {
    }

    /* Forwards calls to the wrapped renderer; the Long position argument of one method is clamped at zero */
    public static final class RendererProxy implements InvocationHandler {
        /**
         * The real renderer that every proxied call is forwarded to.
         */
        public final Renderer renderer;
        public final PositionHolder positionHolder;

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Only one method, matched by name and only when its first argument is a Long, gets
            // its position adjusted. The argument array is cloned so the caller's array is not
            // changed.
            if (SharkSecrets.decodeInts(new int[]{35487, 13263, 63581, 44998, 28248, 15925}, -1203435988).equals(method.getName()) && args != null && args.length > 0 && args[0] instanceof Long) {
                args = args.clone();
                long position = (Long) args[0];
                // The holder must be a PositionAdjuster whose wrapper is non-null. Otherwise the
                // cast or requireNonNull throws, and that exception surfaces from the proxied
                // call.
                Objects.requireNonNull(((PositionAdjuster) positionHolder).wrapper);
                // A negative position becomes 0, and non-negative values pass through unchanged.
                args[0] = Math.max(0L, position - 0L);
            }
            try {
                // Forwards the call, possibly with adjusted arguments, to the wrapped renderer.
                return method.invoke(renderer, args);
            } catch (InvocationTargetException e) {
                // Unwraps the reflective wrapper so callers see the renderer's own exception
                // instead of InvocationTargetException.
                throw e.getCause();
            }
        }

        /**
         * Stores the wrapped renderer and the position holder used for every intercepted call.
         */
        public RendererProxy(Renderer renderer, PositionHolder positionHolder) {
            this.renderer = renderer;
            this.positionHolder = positionHolder;
        }
    }

    /* Callback for cue events */
    public interface CuesCallback {
        /**
         * Called with no arguments each time the player reports a new CueGroup, as long as a
         * listener is set.
         */
        void onCuesChanged();
    }
}
