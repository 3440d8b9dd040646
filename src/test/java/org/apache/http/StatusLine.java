package org.apache.http;

/** Named by Volley's unused Apache code paths; see org.apache.http.client.HttpClient. */
public interface StatusLine {
}
