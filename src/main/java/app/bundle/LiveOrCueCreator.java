package app.bundle;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.util.JsonReader;

import java.io.IOException;
import java.util.Map;

import container.ContainerExtractor;
import encoding.JsonAdapter;
import extractor.Extractor;
import extractor.ExtractorsFactory;
import json.JsonHelper;
import report.FramesBuilder;
import text.Cue;

/**
 * One class serves several factory roles. The type field picks the result only in fromBundle; the
 * extractor and JSON methods ignore it.
 */
public final class LiveOrCueCreator implements Bundleable.Creator, ExtractorsFactory, JsonHelper.JsonCreator {
    public final int type;

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Type 0 rebuilds a LiveConfiguration. Every other value rebuilds a Cue.
        switch (this.type) {
            case 0:
                // When a key is absent, offsets fall back to Long.MIN_VALUE + 1 and speeds to
                // -Float.MAX_VALUE. A missing key therefore never reads as 0.
                return new MediaItem.LiveConfiguration(bundle.getLong(MediaItem.LiveConfiguration.KEY_TARGET_OFFSET_MS, -9223372036854775807L), bundle.getLong(MediaItem.LiveConfiguration.KEY_MIN_OFFSET_MS, -9223372036854775807L), bundle.getLong(MediaItem.LiveConfiguration.KEY_MAX_OFFSET_MS, -9223372036854775807L), bundle.getFloat(MediaItem.LiveConfiguration.KEY_MIN_PLAYBACK_SPEED, -3.4028235E38f), bundle.getFloat(MediaItem.LiveConfiguration.KEY_MAX_PLAYBACK_SPEED, -3.4028235E38f));
            default:
                Cue cue = Cue.EMPTY;
                Cue.Builder builder = new Cue.Builder();
                // Each optional field is copied only when present, so otherwise the builder keeps
                // its own default.
                CharSequence charSequence = bundle.getCharSequence(Cue.KEY_TEXT);
                if (charSequence != null) {
                    builder.text = charSequence;
                }
                Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(Cue.KEY_TEXT_ALIGNMENT);
                if (alignment != null) {
                    builder.textAlignment = alignment;
                }
                Layout.Alignment multiRowAlignment = (Layout.Alignment) bundle.getSerializable(Cue.KEY_MULTI_ROW_ALIGNMENT);
                if (multiRowAlignment != null) {
                    builder.multiRowAlignment = multiRowAlignment;
                }
                Bitmap bitmap = (Bitmap) bundle.getParcelable(Cue.KEY_BITMAP);
                if (bitmap != null) {
                    builder.bitmap = bitmap;
                }
                // Line and line type are a pair. Both keys must be present, or neither is applied.
                if (bundle.containsKey(Cue.KEY_LINE) && bundle.containsKey(Cue.KEY_LINE_TYPE)) {
                    float line = bundle.getFloat(Cue.KEY_LINE);
                    int lineType = bundle.getInt(Cue.KEY_LINE_TYPE);
                    builder.line = line;
                    builder.lineType = lineType;
                }
                if (bundle.containsKey(Cue.KEY_LINE_ANCHOR)) {
                    builder.lineAnchor = bundle.getInt(Cue.KEY_LINE_ANCHOR);
                }
                if (bundle.containsKey(Cue.KEY_POSITION)) {
                    builder.position = bundle.getFloat(Cue.KEY_POSITION);
                }
                if (bundle.containsKey(Cue.KEY_POSITION_ANCHOR)) {
                    builder.positionAnchor = bundle.getInt(Cue.KEY_POSITION_ANCHOR);
                }
                // Text size and its type follow the same pairing rule.
                if (bundle.containsKey(Cue.KEY_TEXT_SIZE) && bundle.containsKey(Cue.KEY_TEXT_SIZE_TYPE)) {
                    float textSize = bundle.getFloat(Cue.KEY_TEXT_SIZE);
                    int textSizeType = bundle.getInt(Cue.KEY_TEXT_SIZE_TYPE);
                    builder.textSize = textSize;
                    builder.textSizeType = textSizeType;
                }
                if (bundle.containsKey(Cue.KEY_WIDTH)) {
                    builder.width = bundle.getFloat(Cue.KEY_WIDTH);
                }
                if (bundle.containsKey(Cue.KEY_BITMAP_HEIGHT)) {
                    builder.bitmapHeight = bundle.getFloat(Cue.KEY_BITMAP_HEIGHT);
                }
                // The flag ends true only when the color key is present and KEY_WINDOW_COLOR_SET
                // is true. A missing flag key counts as false and clears the flag even after a
                // color was read.
                if (bundle.containsKey(Cue.KEY_WINDOW_COLOR)) {
                    builder.windowColor = bundle.getInt(Cue.KEY_WINDOW_COLOR);
                    builder.windowColorSet = true;
                }
                if (!bundle.getBoolean(Cue.KEY_WINDOW_COLOR_SET, false)) {
                    builder.windowColorSet = false;
                }
                if (bundle.containsKey(Cue.KEY_VERTICAL_TYPE)) {
                    builder.verticalType = bundle.getInt(Cue.KEY_VERTICAL_TYPE);
                }
                if (bundle.containsKey(Cue.KEY_SHEAR_DEGREES)) {
                    builder.shearDegrees = bundle.getFloat(Cue.KEY_SHEAR_DEGREES);
                }
                return builder.build();
        }
    }

    /**
     * Always a single ContainerExtractor. createExtractors returns the same result for any uri and
     * map.
     */
    public final Extractor[] createDefaultExtractors() {
        return new Extractor[]{new ContainerExtractor()};
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        return createDefaultExtractors();
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        JsonAdapter jsonAdapter = JsonHelper.adapter;
        FramesBuilder.Builder builder = new FramesBuilder.Builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // 65535, the largest char value, marks an unknown name. Such a name reaches skipValue,
            // so unknown fields are ignored.
            char c = 65535;
            String nextName = jsonReader.nextName();
            switch (nextName) {
                case "frames":
                    c = 0;
                    break;
                case "name":
                    c = 1;
                    break;
                case "importance":
                    c = 2;
                    break;
            }
            if (c == 0) {
                // Frames are read as a list, with each element handled by MultiTypeCreator(4).
                builder.frames = JsonHelper.readList(jsonReader, new MultiTypeCreator(4));
            } else if (c == 1) {
                String nextString = jsonReader.nextString();
                // A null name is rejected with NullPointerException rather than stored.
                if (nextString == null) {
                    throw new NullPointerException("Null name");
                }
                builder.name = nextString;
            } else if (c != 2) {
                jsonReader.skipValue();
            } else {
                builder.importance = jsonReader.nextInt();
            }
        }
        // endObject must come after the loop, because the object is consumed only once every name,
        // known or skipped, has been read.
        jsonReader.endObject();
        return builder.build();
    }

    public LiveOrCueCreator(int i) {
        this.type = i;
    }
}
