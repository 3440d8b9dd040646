package app.eventstore;

import java.util.concurrent.Executor;

import app.analytics.Listener;
import app.client.ClientCall;
import app.dispatch.DispatchRunnable;
import app.listeners.ListenerGroup;
import app.player.PlayerConstants;
import app.player.PlayerEvents;
import app.player.PlayerHolder;
import app.stream.ExecutorListener;
import app.stream.StreamCall;
import app.tasks.FailureListener;

/**
 * kind picks what invoke does; onFailure ignores kind and needs an ExecutorListener target.
 */
public final class CallbackAdapter implements ListenerGroup.ResultCallback, FailureListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onFailure(final Exception e) {
        final StreamCall.Listener listener = (StreamCall.Listener) this.target;
        final String message = e.getMessage();
        final ExecutorListener executorListener = (ExecutorListener) listener;
        final Executor executor = executorListener.executor;
        final ClientCall.Listener callback = executorListener.callback;
        // The failure is posted on the listener's own executor as code 2 with the message, which
        // may be null.
        executor.execute(new DispatchRunnable(callback, 2, message));
    }

    @Override
    public final void invoke(final Object o) {
        switch (kind) {
            // Kind 1 hands the held player to each listener.
            case 1: {
                final PlayerHolder playerHolder = (PlayerHolder) this.target;
                final PlayerEvents.PlayerEventListener eventListener = (PlayerEvents.PlayerEventListener) o;
                final int level = PlayerConstants.LEVEL;
                eventListener.setPlayer(playerHolder.player);
                return;
            }
            // Any other kind just signals completion.
            default:
                ((Listener) o).onComplete();
                return;
        }
    }

    public CallbackAdapter(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

}
