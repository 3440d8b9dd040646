/*
 * Shares one Volley request queue across the process through a lazily created static instance.
 */
package com.dortanix.multimedia.videodlpro.InstaJsonData;

import android.content.Context;

import com.android.volley.RequestQueue;

import com.android.volley.toolbox.Volley;

public class VolleySingleton {
    private static VolleySingleton volleySingleton;
    private RequestQueue requestQueue;

    private VolleySingleton(Context context) {
        // Uses the application context so the queue does not hold on to an activity.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static VolleySingleton getInstance(Context context) {
        // The class lock makes concurrent first calls build a single queue, and every later call
        // ignores its context argument.
        synchronized (VolleySingleton.class) {
            if(volleySingleton==null){
                volleySingleton= new VolleySingleton(context);
            }
            return volleySingleton;
        }
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
