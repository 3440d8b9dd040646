// Stand-in for the test JVM only: see org/apache/http/client/HttpClient.java.
package org.apache.http;

public interface HttpEntity {
}
