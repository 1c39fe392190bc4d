/*
 * Builds an OkHttp client builder whose TLS connections trust only the certificates read from a
 * bundled raw resource. Construction parses that resource into X.509 certificates, stores them in
 * an empty in-memory key store, and turns them into a single X509TrustManager. That manager backs
 * a TLS SSLContext, whose socket factory is set on the builder together with 45-second connect and
 * read timeouts and HTTP/1.1 only. Callers read clientBuilder after construction and may add more
 * settings before building.
 */
package com.dornevik.speedhive.services

import android.content.Context
import com.dornevik.speedhive.R
import okhttp3.OkHttpClient
import okhttp3.Protocol
import java.io.InputStream
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.util.concurrent.TimeUnit
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class CustomTrust (private val context: Context) {
    val clientBuilder: OkHttpClient.Builder

    private fun trustedCertificatesInputStream(): InputStream {
        // Bundled PEM file with the trusted root certificate.
        return context.resources.openRawResource(R.raw.letsencryptr3)
    }

    private fun trustManagerForCertificates(inputStream: InputStream): X509TrustManager {
        val certificateFactory = CertificateFactory.getInstance("X.509")
        // Every certificate in the stream is read, so a file with several PEM blocks gives several
        // trust anchors.
        val certificates = certificateFactory.generateCertificates(inputStream)
        // An empty collection throws IllegalArgumentException here, before any key store is made.
        require(!certificates.isEmpty()) { "expected non-empty set of trusted certificates" }

        // Put the certificates a key store.
        val password = "password".toCharArray() // Any password will work.
        val keyStore = newEmptyKeyStore(password)
        for ((index, certificate) in certificates.withIndex()) {
            // Aliases are the positions "0", "1" and so on, so no certificate overwrites another
            // entry.
            val certificateAlias = index.toString()
            keyStore.setCertificateEntry(certificateAlias, certificate)
        }

        // Use it to build an X509 trust manager.
        val keyManagerFactory = KeyManagerFactory.getInstance(
            KeyManagerFactory.getDefaultAlgorithm()
        )
        keyManagerFactory.init(keyStore, password)
        val trustManagerFactory = TrustManagerFactory.getInstance(
            TrustManagerFactory.getDefaultAlgorithm()
        )
        // The key store's certificate entries become the trusted roots for this manager.
        trustManagerFactory.init(keyStore)
        val trustManagers = trustManagerFactory.trustManagers
        // The cast below relies on this check, which throws IllegalStateException unless there is
        // exactly one X509TrustManager.
        check(!(trustManagers.size != 1 || trustManagers[0] !is X509TrustManager)) {
            "Unexpected default trust managers:" + trustManagers.contentToString()
        }
        return trustManagers[0] as X509TrustManager
    }

    private fun newEmptyKeyStore(password: CharArray): KeyStore {
        val keyStoreType = KeyStore.getDefaultType()
        val keyStore = KeyStore.getInstance(keyStoreType)
        val input: InputStream? = null // By convention, 'null' creates an empty key store.
        keyStore.load(input, password)
        return keyStore
    }

    init {
        // use closes the resource stream even when parsing throws.
        val trustManager = trustedCertificatesInputStream().use { trustManagerForCertificates(it) }
        val sslContext = SSLContext.getInstance("TLS")
        // Null key managers mean no client certificate is offered.
        sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
        val sslSocketFactory: SSLSocketFactory = sslContext.socketFactory
        val builder = OkHttpClient.Builder()
            .sslSocketFactory(sslSocketFactory, trustManager)
            .connectTimeout(45, TimeUnit.SECONDS)
            .readTimeout(45, TimeUnit.SECONDS)
            .protocols(listOf(Protocol.HTTP_1_1))
        clientBuilder = builder
    }
}
