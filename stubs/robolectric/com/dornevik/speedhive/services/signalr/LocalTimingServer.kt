// Stands in for the app's REST servers and the live-timing SignalR hub: an HTTP server on this machine reached through speedhive.server.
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
import java.util.concurrent.atomic.AtomicInteger

/**
 * Test-only stand-in for the app's servers on this machine (the app reaches it through the
 * speedhive.server setting): REST answers by path, and the live-timing SignalR hub under
 * /notifications.example/ speaking the JSON hub protocol over long polling.
 */
class LocalTimingServer {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** JSON answers by request path, e.g. "/lt-api.example/api/events". */
    val answers = ConcurrentHashMap<String, String>()

    /** Paths (with query) of every request, in order. */
    val requests = CopyOnWriteArrayList<String>()

    /** Hub methods the app invoked, as "target(arg)". */
    val hubCalls = CopyOnWriteArrayList<String>()

    /** Runs before each REST answer, with the request's path and query: a test may hold an answer here. */
    @Volatile
    var beforeAnswer: (String) -> Unit = {}

    /** How many coming negotiations the hub refuses (answers 500). */
    val refuseNegotiations = AtomicInteger()

    /** Messages waiting for the next poll, by connection token. */
    private val connections = ConcurrentHashMap<String, LinkedBlockingQueue<String>>()
    private val polled = ConcurrentHashMap.newKeySet<String>()
    private val tokens = AtomicInteger()

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } finally {
                exchange.close()
            }
        }
        server.start()
    }

    /** Sends a hub message to every open connection: the client method [target] with one argument. */
    fun push(target: String, argumentJson: String) {
        connections.values.forEach { it.put("""{"type":1,"target":"$target","arguments":[$argumentJson]}$RS""") }
    }

    /** Closes the newest connection from the hub's side with [error], as a hub that restarts does. */
    fun closeNewest(error: String) {
        connections["t${tokens.get()}"]?.put("""{"type":7,"error":"$error"}$RS""")
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val request = path + (exchange.requestURI.rawQuery?.let { "?$it" } ?: "")
        requests += request
        when {
            path.startsWith(HUB) && path.endsWith("/negotiate") -> negotiate(exchange)
            path.startsWith(HUB) -> hub(exchange)
            else -> answers[path]?.let { beforeAnswer(request); respond(exchange, 200, it) } ?: respond(exchange, 404, "")
        }
    }

    private fun negotiate(exchange: HttpExchange) {
        if (refuseNegotiations.getAndUpdate { maxOf(0, it - 1) } > 0) return respond(exchange, 500, "")
        val token = "t${tokens.incrementAndGet()}"
        connections[token] = LinkedBlockingQueue()
        respond(
            exchange, 200,
            """{"connectionId":"$token","connectionToken":"$token","negotiateVersion":1,""" +
                """"availableTransports":[{"transport":"LongPolling","transferFormats":["Text","Binary"]}]}"""
        )
    }

    private fun hub(exchange: HttpExchange) {
        val token = exchange.requestURI.rawQuery.orEmpty().split("&").first { it.startsWith("id=") }.removePrefix("id=")
        val queue = connections[token] ?: return respond(exchange, 404, "")
        when (exchange.requestMethod) {
            "POST" -> {
                val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
                body.split(RS).filter { it.isNotBlank() }.forEach { received(it, queue) }
                respond(exchange, 200, "")
            }
            "DELETE" -> {
                connections.remove(token)
                respond(exchange, 202, "")
            }
            // The first poll of a connection answers at once; later ones wait up to 1 s for messages.
            else -> {
                val first = queue.poll(if (polled.add(token)) 0 else 1, TimeUnit.SECONDS)
                val messages = StringBuilder(first ?: "")
                while (true) messages.append(queue.poll() ?: break)
                respond(exchange, if (connections.containsKey(token)) 200 else 204, messages.toString())
            }
        }
    }

    private fun received(message: String, queue: LinkedBlockingQueue<String>) {
        val json = JsonParser.parseString(message).asJsonObject
        if (json.has("protocol")) {
            queue.put("{}$RS")
            return
        }
        if (json.get("type")?.asInt != 1) return
        hubCalls += "${json.get("target").asString}(${json.getAsJsonArray("arguments").joinToString(",") { it.asString }})"
        json.get("invocationId")?.let { id ->
            queue.put("""{"type":3,"invocationId":$id,"result":null}$RS""")
        }
    }

    private fun respond(exchange: HttpExchange, code: Int, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    companion object {
        /**
         * One server for all tests of a run: the app keeps some clients in process-wide singletons
         * (RestService, KoinBridge, LiveClassificationService), which stay bound to the first URL.
         */
        val shared: LocalTimingServer by lazy { LocalTimingServer() }

        private const val RS = "\u001e"
        private const val HUB = "/notifications.example/"
    }
}
