// Stand-in, for the test JVM only, for the name of an interface of Apache HttpClient (on a phone it
// is in the org.apache.http.legacy library, which this app does not ask for). Volley names it in
// code that never runs on SDK 35 (the pre-Gingerbread branch of Volley.newRequestQueue and the old
// HttpResponse form of BaseHttpStack.performRequest); a phone's runtime verifies such code lazily,
// but the JVM's verifier loads the names when it links Volley, and Robolectric's android-all does
// not carry them. The same holds for StatusLine, HttpEntity and HttpResponse beside it.
package org.apache.http.client;

public interface HttpClient {
}
