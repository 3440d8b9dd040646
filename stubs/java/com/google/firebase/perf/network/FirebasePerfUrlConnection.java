// Stand-in for Firebase Performance Monitoring's FirebasePerfUrlConnection (not served by any registry here).
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/** Network tracing: the stand-in traces nothing and passes the connection or stream through unchanged. */
public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static URLConnection instrument(URLConnection connection) {
        return connection;
    }

    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }
}
