package app.bundle;

import analytics.PlayerId;
import loader.LoaderException;
import source.SampleStream;
import util.MediaClock;

/**
 * A renderer is also a PlayerMessage.Target, so it can receive player messages as well as these
 * calls.
 */
public interface Renderer extends PlayerMessage.Target {

    interface RendererListener {
        void onSleep();

        void onWakeup();
    }

    boolean isReady();

    boolean isEnded();

    void disable();

    boolean hasReadStreamToEnd();

    String getName();

    int getState();

    void init(int index, PlayerId playerId);

    void setCurrentStreamFinal();

    RendererCapabilities getCapabilities();

    /**
     * Both current and target speed are passed in. Failures surface as RendererException.
     */
    void setPlaybackSpeed(float currentSpeed, float targetSpeed) throws RendererException;

    void render(long positionUs, long elapsedRealtimeUs);

    SampleStream getStream();

    void replaceStream(Format[] formats, SampleStream stream, long startPositionUs, long offsetUs);

    /**
     * Enabling can fail with RendererException. Positions and offsets are in microseconds, as the
     * Us suffix marks.
     */
    void enable(RendererConfiguration configuration, Format[] formats, SampleStream stream, long positionUs, boolean joining, boolean mayRenderStartOfStream, long startPositionUs, long offsetUs) throws RendererException;

    void reset();

    /**
     * Stream errors surface here as LoaderException.
     */
    void maybeThrowStreamError() throws LoaderException;

    void start();

    void stop();

    long getReadingPositionUs();

    void resetPosition(long positionUs) throws RendererException;

    boolean isCurrentStreamFinal();

    MediaClock getMediaClock();

    int getTrackType();
}
