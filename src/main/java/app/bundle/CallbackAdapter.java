package app.bundle;

import java.util.concurrent.Executor;

import analytics.Listener;
import callbacks.CallbackRegistry;
import callbacks.ListenerRegistration;
import dispatch.FailureNotifier;
import listeners.FailureListener;
import task.TaskCallbacks;
import util.ListenerSet;

/**
 * The type of target depends on the call. onFailure needs a ListenerRegistration, and invoke with
 * kind 0 needs a PlaybackInfo. A mismatch throws ClassCastException.
 */
public final class CallbackAdapter implements ListenerSet.ResultCallback, FailureListener {
    public final int kind;
    public final Object target;

    public CallbackAdapter(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onFailure(Exception exc) {
        CallbackRegistry.Registration registration = (CallbackRegistry.Registration) this.target;
        String message = exc.getMessage();
        ListenerRegistration listenerRegistration = (ListenerRegistration) registration;
        Executor executor = listenerRegistration.executor;
        TaskCallbacks.TaskListener taskListener = listenerRegistration.listener;
        // The failure is reported on the registration's executor, not on the calling thread. Only
        // the exception message is passed on, and it may be null.
        executor.execute(new FailureNotifier(taskListener, 2, message));
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 0 forwards the playback state. Any other kind calls onReady and ignores target.
        switch (this.kind) {
            case 0:
                PlaybackInfo playbackInfo = (PlaybackInfo) this.target;
                ((Player.PlayerEventListener) obj).onPlaybackStateChanged(playbackInfo.playbackState);
                return;
            default:
                ((Listener) obj).onReady();
                return;
        }
    }
}
