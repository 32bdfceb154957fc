/*
 * Decodes an LZMA stream into an OutputStream. setDecoderProperties must run first: it reads the
 * five property bytes, sizes the literal and length tables and allocates the circular window.
 * decode then resets every probability array, primes the range decoder and loops, choosing per
 * step between a literal, a new match, or a repeat of one of four recent distances. Decoded bytes
 * go into the window, which is flushed to the stream whenever it fills, and back-references copy
 * from that same buffer. decode returns false when a distance points before this call's output or
 * past the dictionary.
 */
package android;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class LzmaDecoder {
   public OutputBuffer window = new OutputBuffer();
   public RangeDecoder rangeDecoder = new RangeDecoder();
   /**
    * Indexed by state * 16 + posState: 12 states times up to 16 position states gives 192 entries.
    */
   public short[] isMatch = new short[192];
   /**
    * These four arrays hold one probability per state, indexed by state alone.
    */
   public short[] isRep = new short[12];
   public short[] isRepG0 = new short[12];
   public short[] isRepG1 = new short[12];
   public short[] isRepG2 = new short[12];
   public short[] isRep0Long = new short[192];
   public LiteralDecoder literalDecoder = new LiteralDecoder();
   /**
    * One 6-bit tree for each length state 0 to 3; the constructor creates them.
    */
   public BitTreeDecoder[] posSlotDecoder = new BitTreeDecoder[4];
   /**
    * Reverse bit-tree probabilities for distance slots 4 to 13, indexed from distanceBase -
    * posSlot - 1.
    */
   public short[] posDecoders = new short[114];
   public BitTreeDecoder alignDecoder = new BitTreeDecoder(4);
   public LenDecoder lenDecoder = new LenDecoder();
   public LenDecoder repLenDecoder = new LenDecoder();
   /**
    * -1 means no properties have been applied yet, so the first valid call always allocates the
    * window.
    */
   public int dictSize = -1;
   /**
    * The dictionary size clamped to at least 1; decode rejects any rep0 at or above it.
    */
   public int dictSizeCheck = -1;
   /**
    * 2^pb - 1; it masks the output position down to posState.
    */
   public int posMask;

   public final boolean setDecoderProperties(byte[] properties) {
      boolean result = false;
      // Fewer than five bytes returns false before any state changes.
      if (properties.length < 5) {
         return false;
      }
      int propByte = properties[0] & 255;
      // Worked example: the common byte 93 gives lc = 93 % 9 = 3, rest = 10, lp = 0 and pb = 2.
      int lc = propByte % 9;
      int rest = propByte / 9;
      int lp = rest % 5;
      int pb = rest / 5;
      int dictionarySize = 0;

      for (int i = 0; i < 4; ++i) {
         // Bytes 1 to 4 form a little-endian size; a top byte with its high bit set makes the int
         // negative, and that is rejected below.
         dictionarySize += (properties[i + 1] & 255) << i * 8;
      }

      boolean propsValid;
      // lc < 9 and lp < 5 by construction, so only pb can fail, when the property byte is 225 or
      // more.
      if (lc <= 8 && lp <= 4 && pb <= 4) {
         LiteralDecoder literals = this.literalDecoder;
         // Literal tables are rebuilt only when lc or lp changes or none exist yet, one table per
         // 2^(lc+lp) contexts; lc = 3 and lp = 0 give 8 tables.
         if (literals.coders == null || literals.lc != lc || literals.lp != lp) {
            literals.lp = lp;
            literals.lpMask = (1 << lp) - 1;
            literals.lc = lc;
            int numStates = 1 << lc + lp;
            literals.coders = new LiteralDecoder.LiteralProbs[numStates];
            for (int i = 0; i < numStates; i++) {
               literals.coders[i] = literals.new LiteralProbs();
            }
         }
         int numPosStates = 1 << pb;
         // create only grows the per-posState trees, so a later smaller pb reuses the trees that
         // already exist.
         this.lenDecoder.create(numPosStates);
         this.repLenDecoder.create(numPosStates);
         this.posMask = numPosStates - 1;
         propsValid = true;
      } else {
         propsValid = false;
      }
      if (!propsValid) {
         return false;
      }
      // A negative size returns false and leaves the window untouched.
      if (dictionarySize >= 0) {
         if (this.dictSize != dictionarySize) {
            this.dictSize = dictionarySize;
            int checkSize = this.dictSizeCheck = Math.max(dictionarySize, 1);
            OutputBuffer outWindow = this.window;
            // The window is at least 4096 bytes and at least the dictionary size; it is
            // reallocated only when that size changes.
            int windowSize = Math.max(checkSize, 4096);
            if (outWindow.buffer == null || outWindow.limit != windowSize) {
               outWindow.buffer = new byte[windowSize];
            }

            outWindow.limit = windowSize;
            outWindow.writePos = 0;
            outWindow.readPos = 0;
         }
         result = true;
      }
      return result;
   }

   /**
    * A negative outSize means decode until the end marker.
    */
   public final boolean decode(InputStream inStream, OutputStream outStream, long outSize) throws IOException {
      this.rangeDecoder.input = inStream;
      OutputBuffer outWindow = this.window;
      outWindow.flush();
      outWindow.out = outStream;
      outWindow.readPos = 0;
      outWindow.writePos = 0;
      // Every table is reset on each call, so one decoder can decode several streams in turn, but
      // only after setDecoderProperties has created the literal coders and length trees.
      RangeDecoder.resetProbs(this.isMatch);
      RangeDecoder.resetProbs(this.isRep0Long);
      RangeDecoder.resetProbs(this.isRep);
      RangeDecoder.resetProbs(this.isRepG0);
      RangeDecoder.resetProbs(this.isRepG1);
      RangeDecoder.resetProbs(this.isRepG2);
      RangeDecoder.resetProbs(this.posDecoders);
      LiteralDecoder literals = this.literalDecoder;
      int numLiteralStates = 1 << literals.lc + literals.lp;
      for (int i = 0; i < numLiteralStates; i++) {
         RangeDecoder.resetProbs(literals.coders[i].probs);
      }

      for (int i = 0; i < 4; ++i) {
         this.posSlotDecoder[i].reset();
      }

      this.lenDecoder.resetProbs();
      this.repLenDecoder.resetProbs();
      this.alignDecoder.reset();

      RangeDecoder rc = this.rangeDecoder;
      rc.code = 0;
      // Range -1 is 0xFFFFFFFF unsigned. Five bytes are shifted into the 32-bit code, so the first
      // byte falls off the top.
      rc.range = -1;

      for (int i = 0; i < 5; ++i) {
         rc.code = rc.code << 8 | rc.input.read();
      }

      long nowPos = 0L;
      // State runs 0 to 11, and below 7 means the last step was a literal. rep0 to rep3 hold the
      // four most recent distances minus one, since copies start at writePos - rep0 - 1.
      int state = 0;
      byte prevByte = 0;
      int rep0 = 0;
      int rep3 = 0;
      int rep2 = 0;
      int rep1 = 0;

      while (outSize < 0L || nowPos < outSize) {
         int pos = (int) nowPos;
         int posState = this.posMask & pos;
         // Example: pb = 2, position 13 gives posState 1; with state 3 that makes stateIndex 49.
         int stateIndex = (state << 4) + posState;
         int matchState = 7;
         if (rc.decodeBit(this.isMatch, stateIndex) == 0) {
            LiteralDecoder literalCoder = this.literalDecoder;
            int lc = literalCoder.lc;
            // The context is the low lp bits of position, shifted by lc, plus the top lc bits of
            // the previous byte; with lc = 3, lp = 0 and prevByte 0xC5 this is 0xC5 >>> 5 = 6.
            LiteralDecoder.LiteralProbs probs = literalCoder.coders[((pos & literalCoder.lpMask) << lc) + ((prevByte & 0xff) >>> 8 - lc)];
            if (state >= 7) {
               // literal decoded against the byte found at distance rep0
               int matchPos = outWindow.writePos - rep0 - 1;
               if (matchPos < 0) {
                  matchPos += outWindow.limit;
               }
               byte matchByte = outWindow.buffer[matchPos];
               int symbol = 1;
               while (true) {
                  // Each bit is read with probabilities chosen by the match byte's bit, at 256 +
                  // symbol or 512 + symbol. After the first mismatch the rest comes from the plain
                  // tree in entries 1 to 255.
                  int matchBit = matchByte >> 7 & 1;
                  matchByte <<= 1;
                  int bit = rc.decodeBit(probs.probs, (matchBit + 1 << 8) + symbol);
                  symbol = symbol << 1 | bit;
                  if (matchBit != bit) {
                     while (symbol < 256) {
                        symbol = symbol << 1 | rc.decodeBit(probs.probs, symbol);
                     }
                  } else if (symbol < 256) {
                     continue;
                  }
                  // symbol ends between 256 and 511, and the cast drops the leading marker bit.
                  prevByte = (byte) symbol;
                  break;
               }
            } else {
               int symbol = 1;
               do {
                  symbol = rc.decodeBit(probs.probs, symbol) | symbol << 1;
               } while (symbol < 256);
               prevByte = (byte) symbol;
            }

            byte[] buffer = outWindow.buffer;
            int writePos = outWindow.writePos;
            int nextPos = outWindow.writePos = writePos + 1;
            buffer[writePos] = prevByte;
            // Reaching the end of the window triggers a flush to the output stream.
            if (nextPos >= outWindow.limit) {
               outWindow.flush();
            }

            // After a literal, states 0 to 3 become 0, 4 to 9 drop by 3, and 10 and 11 drop by 6;
            // state 7, for example, becomes 4.
            if (state < 4) {
               state = 0;
            } else if (state < 10) {
               state -= 3;
            } else {
               state -= 6;
            }
            nowPos += 1L;
            continue;
         }

         int len;
         // Bit 1 repeats a stored distance; bit 0 reads a new length and distance.
         if (rc.decodeBit(this.isRep, state) == 1) {
            int repState = 11;
            if (rc.decodeBit(this.isRepG0, state) == 0) {
               if (rc.decodeBit(this.isRep0Long, stateIndex) == 0) {
                  // short rep: a single byte at distance rep0
                  state = state < 7 ? 9 : 11;
                  len = 1;
               } else {
                  // A len of 0 is a flag meaning the length is still to be read below.
                  len = 0;
               }
            } else {
               // G1 = 0 picks rep1, G2 = 0 picks rep2, otherwise rep3. The picked distance moves
               // to rep0 and the ones ahead of it shift back by one.
               if (rc.decodeBit(this.isRepG1, state) != 0) {
                  if (rc.decodeBit(this.isRepG2, state) == 0) {
                     int temp = rep2;
                     rep2 = rep3;
                     rep3 = temp;
                  }
                  int temp = rep1;
                  rep1 = rep3;
                  rep3 = rep2;
                  rep2 = temp;
               }
               len = 0;
               int temp = rep1;
               rep1 = rep0;
               rep0 = temp;
            }
            if (len == 0) {
               // Lengths are coded from 2. After a literal the state becomes 8, otherwise 11.
               len = this.repLenDecoder.decode(rc, posState) + 2;
               if (state < 7) {
                  repState = 8;
               }
               state = repState;
            }
         } else {
            // A new match sets state 7 after a literal and 10 after a match.
            len = this.lenDecoder.decode(rc, posState) + 2;
            if (state >= 7) {
               matchState = 10;
            }
            // Lengths 2, 3 and 4 use trees 0 to 2, and all longer lengths share tree 3.
            int lenState = len - 2;
            if (lenState >= 4) {
               lenState = 3;
            }

            int posSlot = this.posSlotDecoder[lenState].decode(rc);
            if (posSlot >= 4) {
               // Slots 0 to 3 are the distance itself. For higher slots, slot 9 gives 3 extra bits
               // and base (1 | 2) << 3 = 24, covering distances 24 to 31.
               int numDirectBits = (posSlot >> 1) - 1;
               int distanceBase = (posSlot & 1 | 2) << numDirectBits;
               int distance;
               if (posSlot < 14) {
                  // reverse bit-tree decode over posDecoders
                  short[] posProbs = this.posDecoders;
                  int probsOffset = distanceBase - posSlot - 1;
                  int reversed = 0;
                  int treeIndex = 1;
                  for (int i = 0; i < numDirectBits; i++) {
                     int bit = rc.decodeBit(posProbs, probsOffset + treeIndex);
                     treeIndex = (treeIndex << 1) + bit;
                     // Bits arrive least significant first, so each one is placed at position i.
                     reversed |= bit << i;
                  }
                  distance = distanceBase + reversed;
               } else {
                  // direct bits without probabilities, then the aligned low bits
                  int directBits = numDirectBits - 4;
                  int direct = 0;
                  for (; directBits != 0; directBits--) {
                     int range = rc.range >>> 1;
                     rc.range = range;
                     int code = rc.code;
                     // The sign of code - range yields a borrow. code drops by range only when
                     // there is no borrow, and the decoded bit is 1 - borrow.
                     int borrow = code - range >>> 31;
                     int newCode = rc.code = code - (borrow - 1 & range);
                     direct = direct << 1 | 1 - borrow;
                     // Once range falls below 2^24, one more input byte is shifted into code.
                     if ((range & ~0xffffff) == 0) {
                        rc.code = newCode << 8 | rc.input.read();
                        rc.range <<= 8;
                     }
                  }

                  int alignedBase = distanceBase + (direct << 4);
                  BitTreeDecoder align = this.alignDecoder;
                  int alignBits = 0;
                  int treeIndex = 1;
                  for (int i = 0; i < align.numBits; i++) {
                     int bit = rc.decodeBit(align.probs, treeIndex);
                     treeIndex = (treeIndex << 1) + bit;
                     alignBits |= bit << i;
                  }
                  distance = alignedBase + alignBits;
                  if (distance < 0) {
                     // -1 is the end-of-stream marker
                     if (distance == -1) {
                        break;
                     }

                     // Any other negative distance returns false without flushing the window.
                     return false;
                  }
               }
               state = matchState;
               rep3 = rep2;
               rep2 = rep1;
               rep1 = rep0;
               rep0 = distance;
            } else {
               rep3 = rep2;
               rep2 = rep1;
               rep1 = rep0;
               rep0 = posSlot;
               state = matchState;
            }
         }

         // Because rep0 is distance minus one, after 10 output bytes rep0 may be at most 9; a
         // match cannot be the first step of a call.
         if (rep0 >= nowPos || rep0 >= this.dictSizeCheck) {
            return false;
         }

         int copyPos = outWindow.writePos - rep0 - 1;
         if (copyPos < 0) {
            copyPos += outWindow.limit;
         }

         int remaining = len;
         // Copying byte by byte lets the source overlap the destination: rep0 = 0 with len 5
         // repeats the last byte five times.
         while (remaining != 0) {
            int size = outWindow.limit;
            // The copy source wraps to the start of the circular window.
            if (copyPos >= size) {
               copyPos = 0;
            }
            byte[] buffer = outWindow.buffer;
            int writePos = outWindow.writePos;
            int nextPos = outWindow.writePos = writePos + 1;
            buffer[writePos] = buffer[copyPos];
            if (nextPos >= size) {
               outWindow.flush();
            }
            --remaining;
            ++copyPos;
         }

         nowPos += (long) len;
         // The last written byte becomes the literal context, wrapping to the window end when
         // writePos is 0.
         int lastPos = outWindow.writePos - 1;
         if (lastPos < 0) {
            lastPos += outWindow.limit;
         }
         prevByte = outWindow.buffer[lastPos];
      }

      this.window.flush();
      outWindow.flush();
      // The streams are detached, but the tables and window stay for the next call.
      outWindow.out = null;
      this.rangeDecoder.input = null;
      return true;
   }

   public LzmaDecoder() {
      for (int i = 0; i < 4; ++i) {
         // Six-bit trees decode the 64 distance slots.
         this.posSlotDecoder[i] = new BitTreeDecoder(6);
      }

   }

   public final class LiteralDecoder {
      public int lp;
      /**
       * lpMask is 2^lp - 1; it selects position bits for the literal context.
       */
      public int lpMask;
      public int lc;
      public LiteralProbs[] coders;

      public final class LiteralProbs {
         /**
          * 768 is three blocks of 256: the plain tree plus the two match-bit halves used after a
          * match.
          */
         public short[] probs = new short[768];
      }
   }

   /**
    * choice[0] = 0 selects a 3-bit low tree (0 to 7); choice[1] = 0 selects a mid tree (8 to 15);
    * otherwise the shared 8-bit high tree gives 16 to 271. The caller adds 2.
    */
   public final class LenDecoder {
      public short[] choice = new short[2];
      public BitTreeDecoder[] lowCoder = new BitTreeDecoder[16];
      public BitTreeDecoder[] midCoder = new BitTreeDecoder[16];
      public BitTreeDecoder highCoder = new BitTreeDecoder(8);
      /**
       * Counts the low and mid trees created so far; resetProbs touches only those.
       */
      public int numPosStates = 0;

      public final int decode(RangeDecoder rangeDecoder, int posState) throws IOException {
         return rangeDecoder.decodeBit(this.choice, 0) == 0 ? this.lowCoder[posState].decode(rangeDecoder) : (rangeDecoder.decodeBit(this.choice, 1) == 0 ? 8 + this.midCoder[posState].decode(rangeDecoder) : 16 + this.highCoder.decode(rangeDecoder));
      }

      public final void resetProbs() {
         RangeDecoder.resetProbs(this.choice);

         for (int i = 0; i < this.numPosStates; ++i) {
            this.lowCoder[i].reset();
            this.midCoder[i].reset();
         }

         this.highCoder.reset();
      }

      public final void create(int numPosStates) {
         for (; this.numPosStates < numPosStates; ++this.numPosStates) {
            this.lowCoder[this.numPosStates] = new BitTreeDecoder(3);
            this.midCoder[this.numPosStates] = new BitTreeDecoder(3);
         }

      }
   }
}
