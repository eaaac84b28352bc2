/*
 * Builds the TLS socket factory and host-name verifier that the API client uses, both from the
 * platform's defaults. Nothing here changes which certificates or host names are accepted.
 */
package com.evlalio.jch.util;

import java.security.GeneralSecurityException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * TLS settings for the API client: the platform's default trust and host-name checks.
 */
public class SslHelper {

    public static SSLSocketFactory getSSLSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers, trust managers and random source make init use the installed
            // providers' defaults, so the platform's trusted certificates decide which server
            // chains pass.
            context.init(null, null, null);
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // A missing TLS provider cannot be recovered from here, so the checked exception is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    public static HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}
