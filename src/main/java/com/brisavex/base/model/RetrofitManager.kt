/*
 * Builds a shared Retrofit instance on top of a configured OkHttp client and hands out API service
 * proxies from it. create() builds the default 30-second instance on first use and caches it,
 * while a positive timeout gets a fresh, uncached instance. Outside test mode the client gets the
 * gateway's network interceptor and body logging, and in test mode it connects without a proxy.
 * When version two is on and skip is false, TLS trusts a bundled keystore and hostnames must match
 * the API host. Loading the object also installs a global RxJava error handler.
 */
package com.brisavex.base.model

import android.util.Log
import com.brisavex.base.R
import com.brisavex.base.library.AppHelper
import com.brisavex.base.module.ServiceGateway
import com.ihsanbal.logging.Level
import java.io.InputStream
import java.net.Proxy
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import app.net.gson.GsonConverterFactory
import com.ihsanbal.logging.LoggingInterceptor
import io.reactivex.plugins.RxJavaPlugins
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import okhttp3.ConnectionPool
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object RetrofitManager {

    /**
     * Cached by create() for the default timeout, so the skip value passed on the first default
     * call decides this instance's TLS setup.
     */
    private var retrofit: Retrofit? = null
    /**
     * Created when the object loads, through create() with default arguments, so it shares the
     * cached 30-second instance.
     */
    val apiService = create(ApiService::class.java)

    private fun createOkHttpClient(timeout: Long, skip: Boolean): OkHttpClient {
        var client = OkHttpClient.Builder()

        if (!AppUrlConfig.isTestMode()) {
            ServiceGateway.addNetworkInterceptor(client)
            client.addInterceptor(LoggingInterceptor.Builder().setLevel(Level.BODY).tag("okhttp_app").build())
        }
        client = client.connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .connectionPool(ConnectionPool(100, 20, TimeUnit.SECONDS))
                .proxy(if (AppUrlConfig.isTestMode()) Proxy.NO_PROXY else null)
        if (!skip && AppUrlConfig.isVersionTwo()) {
            val factory = createSslSocketFactory()
            // The custom factory is set only when a trust manager was found; otherwise the default
            // factory stays, but the hostname check below still applies.
            if (factory?.second != null) {
                client.sslSocketFactory(factory.first, factory.second!!)
            }
            client.hostnameVerifier { hostName, session ->
                verifyHostname(hostName, session)
            }
        }
        val okClient = client.build()
        // Dispatcher limits are set on the built client: at most 500 concurrent asynchronous
        // requests overall and 100 per host.
        with(okClient.dispatcher()) {
            maxRequests = 500
            maxRequestsPerHost = 100
        }
        return okClient
    }

    private fun createRetrofit(host: String, timeout: Long, skip: Boolean): Retrofit {
        return Retrofit.Builder()
                .client(createOkHttpClient(timeout, skip))
                .baseUrl(host)
                .addConverterFactory(GsonConverterFactory.createDefault())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }

    private fun createSslSocketFactory(): Pair<SSLSocketFactory, X509TrustManager?>? {
        try {
            val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            val keyStore = KeyStore.getInstance("BKS")
            val inputStream: InputStream = AppHelper.getApplication().resources.openRawResource(R.raw.guji_server)
            val password = "<KEYSTORE_PASSWORD>"
            keyStore.load(inputStream, password.toCharArray())
            tmf.init(keyStore)
            val trustManagers = tmf.trustManagers
            // singleOrNull gives null when the factory returns zero or several managers, and the
            // caller then keeps the default factory.
            val trustManager = trustManagers.singleOrNull() as? X509TrustManager
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, tmf.trustManagers, null)
            return Pair(sslContext.socketFactory, trustManager)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    fun <T> create(clazz: Class<T>, timeout: Int = -1, skip: Boolean = false): T {
        // Example: create(Api::class.java, 60) builds a new client with 60-second timeouts on
        // every call, while a timeout of 0 or -1 uses the cached instance.
        return if (timeout > 0) createRetrofit(AppUrlConfig.apiHost, timeout.toLong(), skip).create(clazz)
        else {
            if (retrofit == null)
                retrofit = createRetrofit(AppUrlConfig.apiHost, 30, skip)
            retrofit!!.create(clazz)
        }
    }

    // Accepts only the host of the configured API address
    private fun verifyHostname(hostName: String, session: SSLSession): Boolean {
        // The comparison ignores case; if apiHost cannot be parsed, the host is null and every
        // hostname is rejected.
        return hostName.equals(HttpUrl.parse(AppUrlConfig.apiHost)?.host(), true)
    }

    /**
     * Runs after apiService is created, because initializers execute in declaration order.
     */
    init {
        // Global handler for errors that cannot be delivered to a subscriber
        RxJavaPlugins.setErrorHandler { e ->
            Log.w("", "Undeliverable exception received, not sure what to do, e: $e")
        }
    }

}
