/*
 * Delegates hostname checks to the HttpsURLConnection default verifier, fetched on each call.
 * HttpsEngine sets this verifier on every connection it opens.
 */
package com.galnotra.sdk.base.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class SystemHostnameVerifier implements HostnameVerifier {

    final HttpsEngine engine;

    SystemHostnameVerifier(HttpsEngine engine) {
        this.engine = engine;
    }

    @Override
    public boolean verify(String hostname, SSLSession sslSession) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
    }
}
