package android;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

/**
 * The frame-rate rule of the playlist cleaner's ad pass: a segment duration is classed by the
 * frame rate whose frame steps it falls on (1/30, 1/25, 1/24 s, also the 1.001 NTSC variants), and
 * one that fits several or none is left unclassed.
 */
public class PlaylistFilterTest {
    @Test
    public void segmentDurationsAreClassedByFrameRate() {
        assertEquals(30, PlaylistFilter.classifyDuration(new BigDecimal("4.0333")));
        assertEquals(25, PlaylistFilter.classifyDuration(new BigDecimal("3.48")));
        assertEquals(24, PlaylistFilter.classifyDuration(new BigDecimal("2.041667")));
        assertEquals(0, PlaylistFilter.classifyDuration(new BigDecimal("6.0")));
        // 4.004 is 120 frames at 29.97 and 96 frames at 23.976: it fits two rates.
        assertEquals(0, PlaylistFilter.classifyDuration(new BigDecimal("4.004")));
    }
}
