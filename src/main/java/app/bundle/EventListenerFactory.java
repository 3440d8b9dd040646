package app.bundle;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;
import util.ListenerSet;

/**
 * target is an EventListener when this is used as a factory and a PlaybackInfo when it is used as
 * a callback. Calling the other method throws ClassCastException.
 */
public final class EventListenerFactory implements ListenerSet.ResultCallback, EventListener.Factory {
    public final Object target;

    public EventListenerFactory(Object obj) {
        this.target = obj;
    }

    @Override
    public final EventListener create(Call call) {
        return Util.b((EventListener) this.target, call);
    }

    @Override
    public final void invoke(Object obj) {
        // Only playWhenReady is forwarded to the listener.
        PlaybackInfo playbackInfo = (PlaybackInfo) this.target;
        ((Player.PlayerEventListener) obj).onPlayWhenReadyChanged(playbackInfo.playWhenReady);
    }
}
