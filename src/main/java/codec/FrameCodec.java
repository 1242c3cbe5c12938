/*
 * Parses one stack-frame JSON object from a crash report's thread into an immutable Frame, using
 * the FRAMES reader lambda and android's JsonReader. Only the symbol is required; the other fields
 * keep zero or null when absent.
 */
package codec;

import android.util.JsonReader;

import java.io.IOException;

import json.JsonSupport;

/** Reads the stack frames of a crash report's thread. */
public final class FrameCodec {
    private FrameCodec() {
    }

    /** One stack frame: program counter, symbol, file, offset and importance. */
    public static final class Frame {
        public final long pc;
        public final String symbol;
        public final String file;
        public final long offset;
        public final int importance;

        public Frame(long pc, String symbol, String file, long offset, int importance) {
            this.pc = pc;
            this.symbol = symbol;
            this.file = file;
            this.offset = offset;
            this.importance = importance;
        }
    }

    /** Reads one frame object; unknown keys are skipped, a missing symbol fails. */
    public static final JsonSupport.Reader FRAMES = reader -> {
        // These defaults stand for absent keys: pc, offset and importance stay 0 and file stays
        // null. A key given twice keeps its last value.
        long pc = 0;
        String symbol = null;
        String file = null;
        long offset = 0;
        int importance = 0;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "pc":
                    pc = reader.nextLong();
                    break;
                case "symbol":
                    symbol = reader.nextString();
                    break;
                case "file":
                    file = reader.nextString();
                    break;
                case "offset":
                    offset = reader.nextLong();
                    break;
                case "importance":
                    importance = reader.nextInt();
                    break;
                // An unknown key's value is consumed whole, including nested objects, so the
                // reader stays positioned at the next name.
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        // The check runs only after endObject, so the object is fully consumed even when the frame
        // is rejected; for example {"pc":16} throws here.
        if (symbol == null) {
            throw new IOException("Missing frame symbol");
        }
        return new Frame(pc, symbol, file, offset, importance);
    };
}
