package org.apache.http.client;

/**
 * The phone's runtime loads Volley although its boot class path has no Apache HttpClient (ART
 * verifies the unused pre-Gingerbread branch lazily); the JVM's verifier needs the type to exist.
 */
public interface HttpClient {
}
