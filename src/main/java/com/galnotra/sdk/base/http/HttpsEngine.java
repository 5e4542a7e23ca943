/*
 * Sends HTTPS POST requests with encoded parameters and reports each outcome to a
 * ResponseCallback. init builds the TLS context from SystemTrustManager and
 * SystemHostnameVerifier. It must run before any request, because postHttpsRequest uses the
 * context and verifier it creates. postRequest fills in the host and port from UrlUtils and
 * forwards to postHttpsRequest, which runs the whole exchange on the calling thread. Both request
 * methods synchronize on the engine, so one instance sends one request at a time.
 */
package com.galnotra.sdk.base.http;

import android.text.TextUtils;

import com.galnotra.sdk.base.Lifecycle;
import com.galnotra.sdk.url.UrlUtils;
import com.galnotra.sdk.exception.SdkException;
import com.galnotra.sdk.util.SdkLogger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class HttpsEngine implements Lifecycle {

    /**
     * Counts accepted requests since init; used only to tag log lines.
     */
    private volatile long sequence = 0;

    private SSLContext sslContext = null;
    private HostnameVerifier hostnameVerifier = null;


    /**
     * Joins the lines with no separator, so "a\nb" becomes "ab". Returns null for a null stream or
     * when reading fails.
     */
    private String readStream(InputStream in) {
        String result = null;
        if(in != null) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            StringBuilder builder = new StringBuilder();
            String inputLine = null;
            try {
                while((inputLine = reader.readLine()) != null) {
                    builder.append(inputLine);
                }
                result = builder.toString();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    @Override
    public void init() {
        // Resets the request counter. Calling init again also replaces the SSL context and the
        // verifier.
        sequence = 0;
        try {
            hostnameVerifier = new SystemHostnameVerifier(this);
            X509TrustManager trustManager = new SystemTrustManager(this);
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[] {trustManager}, new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            // Both checked failures are rethrown as SdkException, with the cause attached.
            throw new SdkException("HttpsEngine create failed!", e);
        } catch (KeyManagementException e) {
            throw new SdkException("HttpsEngine create failed!", e);
        }
    }

    public synchronized boolean postHttpsRequest(final String host, final int port,
                            final String file, Map paras, final ResponseCallback cb) {
        boolean bRet = false;
        // An empty host or file skips the request: no callback runs and false is returned.
        if(!TextUtils.isEmpty(host) && !TextUtils.isEmpty(file)) {
            sequence ++;
            SdkLogger.logDebug("HttpsEngine", "postHttpsRequest, seq=" + sequence
                    + ",host=" + host
                    + ",port=" + port
                    + ",file=" + file);
            try {
                URL url = new URL("https", host, port, file);
                HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
                conn.setSSLSocketFactory(sslContext.getSocketFactory());
                conn.setHostnameVerifier(hostnameVerifier);
                conn.setRequestMethod("POST");
                conn.setUseCaches(false);
                conn.setDoOutput(true);
                conn.setConnectTimeout(10 * 1000);
                // Connecting may take up to 10 s and each read up to 3 s. A timeout arrives as an
                // IOException and is handled in the catch below.
                conn.setReadTimeout(3 * 1000);

                // Parameters go in the request body, which is written only when the query string
                // is non-empty.
                String paraStr = UrlUtils.buildQuery(paras);
                if(!TextUtils.isEmpty(paraStr)) {
                    BufferedWriter writer = new BufferedWriter(
                            new OutputStreamWriter(conn.getOutputStream()));
                    writer.write(paraStr);
                    writer.flush();
                    writer.close();
                }

                conn.connect();
                int code = conn.getResponseCode();
                SdkLogger.logDebug("HttpsEngine", "HttpsRequest received, seq=" + sequence
                                    + ",responseCode=" + code);
                // 200 and 206 count as success and pass the body on. Any other status goes to
                // onError with that code and no exception, yet the method still returns true
                // because a response arrived.
                if(code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_PARTIAL) {
                    // Callbacks run on the caller's thread while the engine lock is still held.
                    if(cb != null) {
                        cb.onSuccess(code, readStream(conn.getInputStream()));
                    }
                } else {
                    if(cb != null) {
                        cb.onError(code, null);
                    }
                }
                conn.disconnect();
                bRet = true;
            } catch (IOException e) {
                // A network or stream failure reports code -1 with the exception, and the method
                // returns false.
                e.printStackTrace();
                if(cb != null) {
                    cb.onError(-1, e);
                }
            }
        }
        return bRet;
    }


    /**
     * Same contract as postHttpsRequest, but with the host and port supplied by UrlUtils.
     */
    public synchronized boolean postRequest(String file, Map paras, ResponseCallback cb) {
        return postHttpsRequest(UrlUtils.getHost(), UrlUtils.getPort(), file, paras, cb);
    }

    @Override
    public void release() {

    }

}
