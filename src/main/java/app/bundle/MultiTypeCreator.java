package app.bundle;

import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import java.io.IOException;

import json.JsonHelper;
import video.ColorInfo;

/**
 * The kind field selects what is rebuilt: 0 gives MediaMetadata, 1 gives Timeline.TimelineWindow,
 * anything else gives ColorInfo. read ignores kind.
 */
public final class MultiTypeCreator implements Bundleable.Creator, JsonHelper.JsonCreator {
    public final int kind;

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        int kind = this.kind;
        // Both start as null, so an absent artwork array or live configuration stays null.
        byte[] artworkCopy = null;
        MediaItem.LiveConfiguration liveConfiguration = null;
        switch (kind) {
            case 0:
                MediaMetadata.MediaMetadataBuilder mediaMetadataBuilder = new MediaMetadata.MediaMetadataBuilder();
                // Text fields are read with getCharSequence directly, so a missing key leaves the
                // field null.
                mediaMetadataBuilder.title = bundle.getCharSequence(MediaMetadata.KEY_TITLE);
                mediaMetadataBuilder.artist = bundle.getCharSequence(MediaMetadata.KEY_ARTIST);
                mediaMetadataBuilder.albumTitle = bundle.getCharSequence(MediaMetadata.KEY_ALBUM_TITLE);
                mediaMetadataBuilder.albumArtist = bundle.getCharSequence(MediaMetadata.KEY_ALBUM_ARTIST);
                mediaMetadataBuilder.displayTitle = bundle.getCharSequence(MediaMetadata.KEY_DISPLAY_TITLE);
                mediaMetadataBuilder.subtitle = bundle.getCharSequence(MediaMetadata.KEY_SUBTITLE);
                mediaMetadataBuilder.description = bundle.getCharSequence(MediaMetadata.KEY_DESCRIPTION);
                byte[] byteArray = bundle.getByteArray(MediaMetadata.KEY_ARTWORK_DATA);
                String pictureTypeKey = MediaMetadata.KEY_ARTWORK_PICTURE_TYPE;
                // Boxed so that an absent picture type is null, distinct from a stored 0.
                Integer pictureType = bundle.containsKey(pictureTypeKey) ? Integer.valueOf(bundle.getInt(pictureTypeKey)) : null;
                if (byteArray != null) {
                    // Cloned so the metadata does not share the array held by the bundle.
                    artworkCopy = (byte[]) byteArray.clone();
                }
                mediaMetadataBuilder.artworkData = artworkCopy;
                mediaMetadataBuilder.artworkPictureType = pictureType;
                mediaMetadataBuilder.artworkUri = (Uri) bundle.getParcelable(MediaMetadata.KEY_ARTWORK_URI);
                mediaMetadataBuilder.writer = bundle.getCharSequence(MediaMetadata.KEY_WRITER);
                mediaMetadataBuilder.composer = bundle.getCharSequence(MediaMetadata.KEY_COMPOSER);
                mediaMetadataBuilder.conductor = bundle.getCharSequence(MediaMetadata.KEY_CONDUCTOR);
                mediaMetadataBuilder.genre = bundle.getCharSequence(MediaMetadata.KEY_GENRE);
                mediaMetadataBuilder.compilation = bundle.getCharSequence(MediaMetadata.KEY_COMPILATION);
                mediaMetadataBuilder.studio = bundle.getCharSequence(MediaMetadata.KEY_STUDIO);
                mediaMetadataBuilder.extras = bundle.getBundle(MediaMetadata.KEY_EXTRAS);
                // A rating is restored only when the key exists and holds a non-null Bundle.
                // Otherwise the builder keeps its value.
                if (bundle.containsKey(MediaMetadata.KEY_RATING)) {
                    Bundle ratingBundle = bundle.getBundle(MediaMetadata.KEY_RATING);
                    if (ratingBundle != null) {
                        mediaMetadataBuilder.rating = (BaseBundleable) BaseBundleable.creator.fromBundle(ratingBundle);
                    }
                }
                if (bundle.containsKey(MediaMetadata.KEY_USER_RATING)) {
                    Bundle userRatingBundle = bundle.getBundle(MediaMetadata.KEY_USER_RATING);
                    if (userRatingBundle != null) {
                        mediaMetadataBuilder.userRating = (BaseBundleable) BaseBundleable.creator.fromBundle(userRatingBundle);
                    }
                }
                // Numeric and boolean fields are set only when their key exists. Without that
                // check, getInt and getBoolean would yield 0 or false as if it were real data.
                if (bundle.containsKey(MediaMetadata.KEY_TRACK_NUMBER)) {
                    mediaMetadataBuilder.trackNumber = bundle.getInt(MediaMetadata.KEY_TRACK_NUMBER);
                }
                if (bundle.containsKey(MediaMetadata.KEY_TOTAL_TRACK_COUNT)) {
                    mediaMetadataBuilder.totalTrackCount = bundle.getInt(MediaMetadata.KEY_TOTAL_TRACK_COUNT);
                }
                if (bundle.containsKey(MediaMetadata.KEY_FOLDER_TYPE)) {
                    mediaMetadataBuilder.folderType = bundle.getInt(MediaMetadata.KEY_FOLDER_TYPE);
                }
                if (bundle.containsKey(MediaMetadata.KEY_IS_PLAYABLE)) {
                    mediaMetadataBuilder.isPlayable = bundle.getBoolean(MediaMetadata.KEY_IS_PLAYABLE);
                }
                if (bundle.containsKey(MediaMetadata.KEY_IS_BROWSABLE)) {
                    mediaMetadataBuilder.isBrowsable = bundle.getBoolean(MediaMetadata.KEY_IS_BROWSABLE);
                }
                if (bundle.containsKey(MediaMetadata.KEY_YEAR)) {
                    mediaMetadataBuilder.year = bundle.getInt(MediaMetadata.KEY_YEAR);
                }
                if (bundle.containsKey(MediaMetadata.KEY_RECORDING_YEAR)) {
                    mediaMetadataBuilder.recordingYear = bundle.getInt(MediaMetadata.KEY_RECORDING_YEAR);
                }
                if (bundle.containsKey(MediaMetadata.KEY_RECORDING_MONTH)) {
                    mediaMetadataBuilder.recordingMonth = bundle.getInt(MediaMetadata.KEY_RECORDING_MONTH);
                }
                if (bundle.containsKey(MediaMetadata.KEY_RECORDING_DAY)) {
                    mediaMetadataBuilder.recordingDay = bundle.getInt(MediaMetadata.KEY_RECORDING_DAY);
                }
                if (bundle.containsKey(MediaMetadata.KEY_RELEASE_YEAR)) {
                    mediaMetadataBuilder.releaseYear = bundle.getInt(MediaMetadata.KEY_RELEASE_YEAR);
                }
                if (bundle.containsKey(MediaMetadata.KEY_RELEASE_MONTH)) {
                    mediaMetadataBuilder.releaseMonth = bundle.getInt(MediaMetadata.KEY_RELEASE_MONTH);
                }
                if (bundle.containsKey(MediaMetadata.KEY_DISC_NUMBER)) {
                    mediaMetadataBuilder.discNumber = bundle.getInt(MediaMetadata.KEY_DISC_NUMBER);
                }
                if (bundle.containsKey(MediaMetadata.KEY_TOTAL_DISC_COUNT)) {
                    mediaMetadataBuilder.totalDiscCount = bundle.getInt(MediaMetadata.KEY_TOTAL_DISC_COUNT);
                }
                if (bundle.containsKey(MediaMetadata.KEY_DISC_GROUP)) {
                    mediaMetadataBuilder.discGroup = bundle.getInt(MediaMetadata.KEY_DISC_GROUP);
                }
                return new MediaMetadata(mediaMetadataBuilder);
            case 1:
                Bundle mediaItemBundle = bundle.getBundle(Timeline.TimelineWindow.KEY_MEDIA_ITEM);
                // A missing media item becomes MediaItem.EMPTY, never null.
                MediaItem mediaItem = mediaItemBundle != null ? (MediaItem) MediaItem.CREATOR.fromBundle(mediaItemBundle) : MediaItem.EMPTY;
                // When absent, times default to Long.MIN_VALUE + 1. Default position, position in
                // first period and both period indices default to 0, and flags default to false.
                long presentationStartTimeMs = bundle.getLong(Timeline.TimelineWindow.KEY_PRESENTATION_START_TIME_MS, -9223372036854775807L);
                long windowStartTimeMs = bundle.getLong(Timeline.TimelineWindow.KEY_WINDOW_START_TIME_MS, -9223372036854775807L);
                long elapsedRealtimeMs = bundle.getLong(Timeline.TimelineWindow.KEY_ELAPSED_REALTIME_MS, -9223372036854775807L);
                boolean isSeekable = bundle.getBoolean(Timeline.TimelineWindow.KEY_IS_SEEKABLE, false);
                boolean isDynamic = bundle.getBoolean(Timeline.TimelineWindow.KEY_IS_DYNAMIC, false);
                Bundle liveConfigurationBundle = bundle.getBundle(Timeline.TimelineWindow.KEY_LIVE_CONFIGURATION);
                // This is null when no live configuration bundle is present.
                MediaItem.LiveConfiguration liveConfig = liveConfigurationBundle != null ? (MediaItem.LiveConfiguration) MediaItem.LiveConfiguration.CREATOR.fromBundle(liveConfigurationBundle) : liveConfiguration;
                boolean isPlaceholder = bundle.getBoolean(Timeline.TimelineWindow.KEY_IS_PLACEHOLDER, false);
                long defaultPositionUs = bundle.getLong(Timeline.TimelineWindow.KEY_DEFAULT_POSITION_US, 0L);
                long durationUs = bundle.getLong(Timeline.TimelineWindow.KEY_DURATION_US, -9223372036854775807L);
                int firstPeriodIndex = bundle.getInt(Timeline.TimelineWindow.KEY_FIRST_PERIOD_INDEX, 0);
                int lastPeriodIndex = bundle.getInt(Timeline.TimelineWindow.KEY_LAST_PERIOD_INDEX, 0);
                long positionInFirstPeriodUs = bundle.getLong(Timeline.TimelineWindow.KEY_POSITION_IN_FIRST_PERIOD_US, 0L);
                Timeline.TimelineWindow timelineWindow = new Timeline.TimelineWindow();
                // The uid is always Timeline.TimelineWindow.ID and the manifest is always null.
                // Neither is carried in the bundle.
                timelineWindow.set(Timeline.TimelineWindow.ID, mediaItem, null, presentationStartTimeMs, windowStartTimeMs, elapsedRealtimeMs, isSeekable, isDynamic, liveConfig, defaultPositionUs, durationUs, firstPeriodIndex, lastPeriodIndex, positionInFirstPeriodUs);
                // Assigned after set(), so the window keeps the bundled placeholder flag whatever
                // set() assigns.
                timelineWindow.isPlaceholder = isPlaceholder;
                return timelineWindow;
            default:
                // Color space, range and transfer default to -1 when absent. HDR static info is
                // null when absent.
                return new ColorInfo(bundle.getInt(ColorInfo.KEY_COLOR_SPACE, -1), bundle.getInt(ColorInfo.KEY_COLOR_RANGE, -1), bundle.getInt(ColorInfo.KEY_COLOR_TRANSFER, -1), bundle.getByteArray(ColorInfo.KEY_HDR_STATIC_INFO));
        }
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        return JsonHelper.read(jsonReader);
    }

    public MultiTypeCreator(int i) {
        this.kind = i;
    }
}
