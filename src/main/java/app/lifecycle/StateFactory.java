package app.lifecycle;

import androidx.lifecycle.l0;
import androidx.lifecycle.l_2;

public abstract class StateFactory {
    /**
     * The owner must also be an l0, otherwise the cast throws ClassCastException.
     */
    public static StoreState create(l_2 owner) {
        return new StoreState(owner, ((l0) owner).getViewModelStore());
    }
}
