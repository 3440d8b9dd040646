package app.main;

import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadPoster extends android.support.v4.media.a_2 {
    /**
     * Volatile so the unlocked check in getInstance never sees a partly built instance.
     */
    public static volatile MainThreadPoster instance = null;

    public MainHandlerHolder handlerHolder;

    // Hands each task to the executor held by the shared instance.
    public static final Executor sharedExecutor = new Executor() { // from class: app.main.MainThreadPoster.1

        @Override // java.util.concurrent.Executor

        public final void execute(Runnable runnable) {
            MainThreadPoster.getInstance().handlerHolder.executor.execute(runnable);
        }
    };

    public MainThreadPoster() {
        this.handlerHolder = new MainHandlerHolder();
    }

    @Override // android.support.v4.media.a_2

    public final void z(Runnable runnable) {
        MainHandlerHolder mainHandlerHolder = this.handlerHolder;
        // The handler is made on the first post to the main looper. Rechecking under the lock
        // stops two racing first calls from each making one.
        if (mainHandlerHolder.handler == null) {
            synchronized (mainHandlerHolder.lock) {
                if (mainHandlerHolder.handler == null) {
                    mainHandlerHolder.handler = MainHandlerHolder.createMainHandler(Looper.getMainLooper());
                }
            }
        }
        mainHandlerHolder.handler.post(runnable);
    }

    /**
     * Lazily creates the single shared instance. sharedExecutor calls this, so its first use
     * creates the instance too.
     */
    public static MainThreadPoster getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (MainThreadPoster.class) {
            if (instance == null) {
                instance = new MainThreadPoster();
            }
        }
        return instance;
    }
}
