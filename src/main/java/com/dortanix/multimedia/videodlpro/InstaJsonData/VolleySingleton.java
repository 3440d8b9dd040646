package com.dortanix.multimedia.videodlpro.InstaJsonData;

import android.content.Context;

import v3.p;

import w3.l_2;

public class VolleySingleton {
    private static VolleySingleton volleySingleton;
    private p requestQueue;

    private VolleySingleton(Context context) {
        // Uses the application context, so the queue does not hold on to the first caller's
        // activity.
        requestQueue = l_2.a(context.getApplicationContext());
    }

    public static VolleySingleton getInstance(Context context) {
        // Only one caller can create the instance. Later context arguments are ignored.
        synchronized (VolleySingleton.class) {
            if(volleySingleton==null){
                volleySingleton= new VolleySingleton(context);
            }
            return volleySingleton;
        }
    }

    public p getRequestQueue() {
        return requestQueue;
    }
}
