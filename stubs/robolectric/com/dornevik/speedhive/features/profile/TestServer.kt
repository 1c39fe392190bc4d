// Stands in for the app's REST servers: an HTTP server on this machine that the app reaches through the speedhive.server property.
package com.dornevik.speedhive.features.profile

import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpServer
import org.junit.AfterClass
import org.junit.BeforeClass
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Test-only stand-in for the app's servers on this machine, reached through the speedhive.server
 * setting: answers by request path ("/host/path"), records each request as "METHOD /path?query body".
 */
class TestServer : AutoCloseable {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** Answers by path: status and body. */
    val answers = ConcurrentHashMap<String, Pair<Int, String>>()

    val requests = CopyOnWriteArrayList<String>()

    /** The headers of the last request to each path. */
    val headers = ConcurrentHashMap<String, Headers>()

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            val uri = exchange.requestURI
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            headers[uri.path] = exchange.requestHeaders
            requests += "${exchange.requestMethod} ${uri.path}${uri.rawQuery?.let { "?$it" } ?: ""} $body".trim()
            val (status, text) = answers[uri.path] ?: (404 to "")
            val bytes = text.toByteArray()
            exchange.responseHeaders.add("Content-Type", if (text.startsWith("<")) "application/xml" else "application/json")
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
            exchange.close()
        }
        server.start()
    }

    fun answer(path: String, body: String, status: Int = 200) {
        answers[path] = status to body
    }

    /** Points the app at this server; set before the application (and Koin) starts. */
    fun install(): TestServer = apply { System.setProperty("speedhive.server", url) }

    override fun close() {
        System.clearProperty("speedhive.server")
        server.stop(0)
    }
}

/**
 * Base of the tests that run the app against a [TestServer]: one server per test class, installed
 * before the application starts (the app's start-up calls go to it, not out). A subclass adds its
 * answers in a @BeforeClass of another name, which runs after this one.
 */
abstract class LocalServerTest {
    companion object {
        lateinit var server: TestServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = TestServer().install()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.close()
    }
}
