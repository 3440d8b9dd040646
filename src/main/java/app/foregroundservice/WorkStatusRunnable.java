package app.foregroundservice;

import com.bumptech.glide.manager.e_2;

import i2.h0_2;
import i2.q_2;

import q2.t_2;

/**
 * Copies the work spec for workSpecId into owner's state when run; an id found in neither lookup
 * map leaves owner untouched.
 */
public final class WorkStatusRunnable implements java.lang.Runnable {

    public final androidx.work.impl.foreground.a_2 owner;
    public final java.lang.String workSpecId;

    public WorkStatusRunnable(androidx.work.impl.foreground.a_2 foregroundProcessor, java.lang.String workSpecId) {
        this.owner = foregroundProcessor;
        this.workSpecId = workSpecId;
    }

    @Override
    public void run() {
        t_2 workSpec;
        q_2 processor = this.owner.u.f;
        String str = this.workSpecId;
        // z is checked before A under processor.F, so an id present in both resolves to the z
        // entry.
        synchronized (processor.F) {
            h0_2 workerWrapper = (h0_2) processor.z.get(str);
            if (workerWrapper == null) {
                workerWrapper = (h0_2) processor.A.get(str);
            }
            workSpec = workerWrapper != null ? workerWrapper.y : null;
        }
        // With no entry in either map, or b() false, owner's collections stay unchanged and B.d is
        // not called.
        if (workSpec == null || !workSpec.b()) {
            return;
        }
        // Both inserts and B.d share one hold of owner.w, so B.d always receives A with the new
        // entry.
        synchronized (this.owner.w) {
            this.owner.z.put(e_2.h(workSpec), workSpec);
            this.owner.A.add(workSpec);
            androidx.work.impl.foreground.a_2 foregroundProcessor = this.owner;
            foregroundProcessor.B.d(foregroundProcessor.A);
        }
    }
}
