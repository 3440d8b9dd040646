package com.dortanix.multimedia.videodlpro.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dortanix.multimedia.videodlpro.R;

/**
 * Base for all screens. Layout setup and the five hooks are tied to setContentView, so a subclass
 * must call it from onCreate after super.onCreate. bind must find views before init uses them.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Every derived class must have these methods implemented. setContentView() calls them in the sequence shown below.
     * <ol>
     * <li>initContext()</li>
     * <li>initRetrofit()</li>
     * <li>bind(): Initialize all UI</li>
     * <li>init(): Set data/value/behavioral changes</li>
     * <li>listener(): Register event listeners for UI in this method</li>
     * </ol>
     */

    public abstract void initContext();

    public abstract void initRetrofit();

    public abstract void bind();

    public abstract void init();

    public abstract void listener();

    /**
     * Does nothing by default. Screens that register themselves as a click listener override it.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Final so the hook order cannot be skipped. Only this int overload runs the hooks, not the
     * View-based ones.
     */
    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initContext();
        initRetrofit();
        bind();
        init();
        listener();
    }

    public final void forwardAnim(Activity activity) {
        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    public final void backwardAnim(Activity activity) {
        activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }
    @Override
    protected void onResume() {
        super.onResume();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
        Runtime.getRuntime().gc();
    }
}
