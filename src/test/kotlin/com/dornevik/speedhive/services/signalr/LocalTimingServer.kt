package com.dornevik.speedhive.services.signalr

import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Test-only stand-in for the app's servers on this machine (the app reaches it through the
 * speedhive.server setting): REST answers by path, and the live-timing SignalR hub under
 * /notifications.example/ speaking the JSON hub protocol over long polling.
 */
class LocalTimingServer : AutoCloseable {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** JSON answers by request path, e.g. "/lt-api.example/api/events". */
    val answers = ConcurrentHashMap<String, String>()

    /** Paths (with query) of every request, in order. */
    val requests = CopyOnWriteArrayList<String>()

    /** Hub methods the app invoked, as "target(arg)". */
    val hubCalls = CopyOnWriteArrayList<String>()

    private val toClient = LinkedBlockingQueue<String>()

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.executor = Executors.newCachedThreadPool()
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } finally {
                exchange.close()
            }
        }
        server.start()
    }

    /** Sends a hub message to the app: the client method [target] with one JSON argument. */
    fun push(target: String, argumentJson: String) {
        toClient.put("""{"type":1,"target":"$target","arguments":[$argumentJson]}$RS""")
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        requests += path + (exchange.requestURI.rawQuery?.let { "?$it" } ?: "")
        when {
            path.startsWith(HUB) && path.endsWith("/negotiate") -> respond(exchange, 200, NEGOTIATE)
            path.startsWith(HUB) -> hub(exchange)
            else -> answers[path]?.let { respond(exchange, 200, it) } ?: respond(exchange, 404, "")
        }
    }

    private fun hub(exchange: HttpExchange) {
        when (exchange.requestMethod) {
            "POST" -> {
                val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
                body.split(RS).filter { it.isNotBlank() }.forEach { received(it) }
                respond(exchange, 200, "")
            }
            "DELETE" -> respond(exchange, 202, "")
            // The first poll of a connection answers at once; later ones wait for messages.
            else -> {
                val first = toClient.poll(if (polled.add(exchange.requestURI.rawQuery.substringBefore("&"))) 0 else 1, TimeUnit.SECONDS)
                val messages = StringBuilder(first ?: "")
                while (true) messages.append(toClient.poll() ?: break)
                respond(exchange, 200, messages.toString())
            }
        }
    }

    private val polled = ConcurrentHashMap.newKeySet<String>()

    private fun received(message: String) {
        val json = JsonParser.parseString(message).asJsonObject
        if (json.has("protocol")) {
            toClient.put("{}$RS")
            return
        }
        if (json.get("type")?.asInt != 1) return
        hubCalls += "${json.get("target").asString}(${json.getAsJsonArray("arguments").joinToString(",") { it.asString }})"
        json.get("invocationId")?.let { id ->
            toClient.put("""{"type":3,"invocationId":${id},"result":null}$RS""")
        }
    }

    private fun respond(exchange: HttpExchange, code: Int, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    override fun close() {
        server.stop(0)
    }

    companion object {
        /**
         * One server for all tests of a run: the app keeps some clients in process-wide singletons
         * (RestService, KoinBridge, LiveClassificationService), which stay bound to the first URL.
         */
        val shared: LocalTimingServer by lazy { LocalTimingServer() }

        private const val RS = "\u001e"
        private const val HUB = "/notifications.example/"
        private const val NEGOTIATE = """{"connectionId":"c1","connectionToken":"t1","negotiateVersion":1,""" +
            """"availableTransports":[{"transport":"LongPolling","transferFormats":["Text","Binary"]}]}"""
    }
}
