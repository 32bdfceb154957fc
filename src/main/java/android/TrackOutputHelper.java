/*
 * Call ExoPlayer's TrackOutput.sampleData overloads with 0 as the last argument. The byte-array
 * form writes length bytes. The reader form returns the result of sampleData, honoring
 * allowEndOfInput.
 */
package android;

import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

public final class TrackOutputHelper {
    public static void writeSampleData(TrackOutput output, ParsableByteArray data, int length) {
        output.sampleData(data, length, 0);
    }

    public static int readSampleData(TrackOutput output, DataReader dataReader, int length, boolean allowEndOfInput) throws IOException {
        return output.sampleData(dataReader, length, allowEndOfInput, 0);
    }
}
