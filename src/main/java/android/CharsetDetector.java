/*
 * Guesses the character encoding of a byte stream that is fed in chunks. The first chunk is
 * checked for a byte order mark. Otherwise each byte drives a state machine: 1 means only plain
 * bytes so far, 2 means escape sequences were seen and a single prober runs, and 3 means high
 * bytes were seen and three probers run side by side. feed stops as soon as any prober's readInto
 * returns 2. finish picks the best-scoring prober when no early decision was made. Call feed
 * repeatedly, then finish, then read detectedCharset.
 */
package android;

public final class CharsetDetector {

    public String detectedCharset;
    public boolean done;
    public boolean atStart;
    public boolean hasData;
    /**
     * Moves from 1 to 2, from 1 to 3, or from 2 to 3, and never leaves 3.
     */
    public int state;
    /**
     * Holds the most recent byte below 128, or equal to 160, so the pair 126 followed by 123 can
     * be spotted across bytes.
     */
    public byte lastByte;
    public Utf8Prober3 mainDetector = null;
    public TokenReaderBase[] detectors = new TokenReaderBase[3];

    public CharsetDetector() {
        for (int i = 0; i < this.detectors.length; i++) {
            this.detectors[i] = null;
        }
        this.done = false;
        this.atStart = true;
        this.detectedCharset = null;
        this.hasData = false;
        this.state = 1;
        this.lastByte = (byte) 0;
        if (this.mainDetector != null) {
            this.mainDetector.reset();
        }
        for (int i2 = 0; i2 < this.detectors.length; i2++) {
            if (this.detectors[i2] != null) {
                this.detectors[i2].reset();
            }
        }
    }

    public final void feed(byte[] bArr, int i) {
        if (this.done) {
            return;
        }
        // Any non-empty chunk counts as data, and finish does nothing without it.
        if (i > 0) {
            this.hasData = true;
        }
        if (this.atStart) {
            this.atStart = false;
            // The mark is checked only on the first call, and only if that chunk has more than 3
            // bytes. A shorter first chunk skips the check for good, because atStart is already
            // cleared.
            if (i > 3) {
                int i3 = bArr[0] & 255;
                int i4 = bArr[1] & 255;
                int i5 = bArr[2] & 255;
                int i6 = bArr[3] & 255;
                // Byte order mark check
                if (i3 != 0) {
                    if (i3 != 239) {
                        if (i3 != 254) {
                            if (i3 == 255) {
                                if (i4 == 254 && i5 == 0 && i6 == 0) {
                                    this.detectedCharset = DecoderFlags.CHARSET_UTF_32LE;
                                } else if (i4 == 254) {
                                    this.detectedCharset = DecoderFlags.CHARSET_UTF_16LE;
                                }
                            }
                        } else if (i4 == 255 && i5 == 0 && i6 == 0) {
                            this.detectedCharset = DecoderFlags.CHARSET_X_ISO_10646_UCS_4_3412;
                        } else if (i4 == 255) {
                            this.detectedCharset = DecoderFlags.CHARSET_UTF_16BE;
                        }
                    } else if (i4 == 187 && i5 == 191) {
                        this.detectedCharset = DecoderFlags.CHARSET_UTF_8;
                    }
                } else if (i4 == 0 && i5 == 254 && i6 == 255) {
                    this.detectedCharset = DecoderFlags.CHARSET_UTF_32BE;
                } else if (i4 == 0 && i5 == 255 && i6 == 254) {
                    this.detectedCharset = DecoderFlags.CHARSET_X_ISO_10646_UCS_4_2143;
                }
                if (this.detectedCharset != null) {
                    // A byte order mark settles the result, and every later feed call returns at
                    // once.
                    this.done = true;
                    return;
                }
            }
        }
        for (int i7 = 0; i7 < i; i7++) {
            int i8 = bArr[i7] & 255;
            // Any byte of 128 or more except 160 marks the input as non-ASCII.
            if ((i8 & 128) != 0 && i8 != 160) {
                if (this.state != 3) {
                    this.state = 3;
                    if (this.mainDetector != null) {
                        // Entering state 3 drops the escape prober, so detection based on escape
                        // sequences is abandoned once high bytes appear.
                        this.mainDetector = null;
                    }
                    if (this.detectors[0] == null) {
                        this.detectors[0] = new SjisProber();
                    }
                    if (this.detectors[1] == null) {
                        this.detectors[1] = new CompositeCharsetProber();
                    }
                    if (this.detectors[2] == null) {
                        this.detectors[2] = new Latin1Prober();
                    }
                }
            } else {
                // Only from state 1: an ESC byte (27), or the pair ~{ (126 then 123), switches to
                // escape detection.
                if (this.state == 1 && (i8 == 27 || (i8 == 123 && this.lastByte == 126))) {
                    this.state = 2;
                }
                this.lastByte = bArr[i7];
            }
        }
        if (this.state == 2) {
            if (this.mainDetector == null) {
                this.mainDetector = new Utf8Prober3();
            }
            // The whole chunk is passed to the prober, not just the bytes after the one that
            // triggered the switch.
            if (this.mainDetector.readInto(bArr, i) == 2) {
                this.done = true;
                this.detectedCharset = this.mainDetector.charsetName;
                return;
            }
            return;
        }
        if (this.state == 3) {
            for (int i9 = 0; i9 < this.detectors.length; i9++) {
                // The probers are tried in array order, so when more than one would decide on the
                // same chunk, the earlier index wins.
                if (this.detectors[i9].readInto(bArr, i) == 2) {
                    this.done = true;
                    this.detectedCharset = this.detectors[i9].getCharsetName();
                    return;
                }
            }
        }
    }

    public final void finish() {
        if (!this.hasData) {
            return;
        }
        // Set by a byte order mark or an early decision during feed.
        if (this.detectedCharset != null) {
            this.done = true;
            return;
        }
        // In states 1 and 2 no fallback runs, so pure ASCII input leaves detectedCharset null.
        if (this.state == 3) {
            float f = 0.0f;
            int i = 0;
            for (int i2 = 0; i2 < this.detectors.length; i2++) {
                float readFloat = this.detectors[i2].readFloat();
                if (readFloat > f) {
                    i = i2;
                    f = readFloat;
                }
            }
            // For example, scores of 0.1, 0.35 and 0.3 select index 1. A best score of exactly 0.2
            // selects nothing, and because the comparison is strict, a tie keeps the earlier
            // index.
            if (f > 0.2f) {
                this.detectedCharset = this.detectors[i].getCharsetName();
            }
        }
    }
}
