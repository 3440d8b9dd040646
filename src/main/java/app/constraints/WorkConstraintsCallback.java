package app.constraints;

import java.util.ArrayList;
import java.util.List;

import q2.t_2;

public interface WorkConstraintsCallback {
    /**
     * This list is raw, so implementations must cast its elements.
     */
    void onConstrained(ArrayList arrayList);

    void onUnconstrained(List<t_2> list);
}
