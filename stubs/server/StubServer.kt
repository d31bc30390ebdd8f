// Stand-in for the app's backend servers, which can't be had here: the company host (REST under
// `https://{company host}/mapi/v24/` for Retrofit and the in-app SDK's Ktor client, see Rest.kt), the GraphQL
// hosts under platform.example (Graphs.kt, GraphQL.kt), the learning-site look-up hosts and the deep-link service
// that resolves the links the site mails (Rest.kt). One HTTPS
// server on 127.0.0.1:443 answers for all of them by the request's Host; the data lives in memory (Store.kt),
// seeded from seed.json beside this file.
//
// The run supplies: the host names on loopback (-Djdk.net.hosts.file=stubs/server/hosts), a key store holding the
// server's key and a certificate for those names (-Dstubs.server.keystore, default target/stub-server.p12,
// password -Dstubs.server.storepass, default changeit) and a trust store holding that certificate
// (-Djavax.net.ssl.trustStore). -Dstubs.server.port and -Dstubs.server.seed override the port and the seed file.
package stubs.server

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.io.FileInputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

object StubServer {
    private var server: HttpsServer? = null

    /** The running server's data, for tests that look at or change it. */
    var store: Store? = null
        private set

    /**
     * Starts the server once per process and returns its store; later calls return the same store. Robolectric
     * loads its own copy of this class: such a copy has the application class loader's copy run the one server
     * and returns null, since that store's classes are not its own.
     */
    @JvmStatic
    @Synchronized
    fun start(
        seed: File = File(System.getProperty("stubs.server.seed", "stubs/server/seed.json")),
        port: Int = Integer.getInteger("stubs.server.port", 443),
    ): Store? {
        owner()?.let { it.getMethod("start", File::class.java, Int::class.javaPrimitiveType).invoke(null, seed, port); return null }
        store?.let { return it }
        val st = Store.load(seed)
        val pass = System.getProperty("stubs.server.storepass", "changeit").toCharArray()
        val keys = KeyStore.getInstance("PKCS12")
        FileInputStream(System.getProperty("stubs.server.keystore", "target/stub-server.p12")).use { keys.load(it, pass) }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        kmf.init(keys, pass)
        val tls = SSLContext.getInstance("TLS")
        tls.init(kmf.keyManagers, null, null)
        val srv = HttpsServer.create(InetSocketAddress(InetAddress.getByAddress(byteArrayOf(127, 0, 0, 1)), port), 50)
        srv.httpsConfigurator = HttpsConfigurator(tls)
        srv.executor = Executors.newCachedThreadPool { r -> Thread(r, "stub-server").apply { isDaemon = true } }
        srv.createContext("/") { ex -> try { if (!down) handle(ex, st) } finally { ex.close() } }
        srv.start()
        server = srv
        store = st
        return st
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        owner()?.let { it.getMethod("stop").invoke(null); return }
        server?.stop(0)
        server = null
        store = null
        down = false
    }

    /** Whether the server is down for a while: it keeps its data, but closes each connection unanswered. */
    @Volatile
    private var down = false

    @JvmStatic
    fun down(value: Boolean) {
        owner()?.let { it.getMethod("down", Boolean::class.javaPrimitiveType).invoke(null, value); return }
        down = value
    }

    /** The application class loader's copy of this class, when this copy is another one. */
    private fun owner(): Class<*>? = runCatching { ClassLoader.getSystemClassLoader().loadClass(StubServer::class.java.name) }
        .getOrNull()?.takeIf { it != StubServer::class.java }

    private fun handle(ex: HttpExchange, store: Store) {
        val host = (ex.requestHeaders.getFirst("Host") ?: "").substringBefore(':').lowercase()
        val query = (ex.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        val bytes = ex.requestBody.readBytes()
        val multipart = ex.requestHeaders.getFirst("Content-Type")?.startsWith("multipart") == true
        // A page's form (application/x-www-form-urlencoded) is read as a JSON object of its fields.
        val form = ex.requestHeaders.getFirst("Content-Type")?.startsWith("application/x-www-form-urlencoded") == true
        val body: JsonElement? = if (bytes.isEmpty() || multipart) null else if (form) JsonObject().apply {
            String(bytes, Charsets.UTF_8).split('&').filter { it.isNotEmpty() }.forEach {
                addProperty(URLDecoder.decode(it.substringBefore('='), "UTF-8"), URLDecoder.decode(it.substringAfter('=', ""), "UTF-8"))
            }
        } else runCatching { JsonParser.parseString(String(bytes, Charsets.UTF_8)) }.getOrNull()
        val call = Call(ex, store, host, ex.requestURI.path.trimEnd('/'), query, body).apply { raw = bytes }
        val reply: Reply = try {
            synchronized(store) {
                when (val r = dispatch(call)) {
                    is Reply -> r
                    is JsonElement -> Reply(200, r.toString())
                    else -> Reply(200, "{}")
                }
            }
        } catch (e: ApiError) {
            if (e.status == 401) ex.responseHeaders.add("WWW-Authenticate", "Bearer realm=\"$host\"")
            Reply(e.status, obj("errorCode" to e.code, "errorMessage" to e.message).apply { e.userState?.let { addProperty("userState", it) } }.toString())
        } catch (e: Exception) {
            Reply(500, obj("errorCode" to "INTERNAL_SERVER_ERROR", "errorMessage" to e.toString()).toString())
        }
        val out = reply.bytes ?: reply.body.toByteArray(Charsets.UTF_8)
        ex.responseHeaders.add("Content-Type", reply.type + "; charset=utf-8")
        ex.sendResponseHeaders(reply.status, if (out.isEmpty()) -1 else out.size.toLong())
        if (out.isNotEmpty()) ex.responseBody.use { it.write(out) }
    }

    private fun dispatch(call: Call): Any? = when {
        call.host == "oauth.service.example" || call.host == "oauth.learning-sites.example" -> Rest.lookup.handle(call)
        call.host.startsWith("rxp-svc-sp-coll.") -> JsonObject() // analytics events: accepted and dropped
        call.host == "api2.branch.io" -> Rest.links.handle(call)
        call.host.endsWith(".s3.amazonaws.com") -> S3.handle(call)
        call.host.endsWith(".platform.example") -> graphql(call)
        // During its maintenance window a company's host is down: every call gets 503 Service Unavailable.
        call.store.companyByHost(call.host)?.let { call.store.inMaintenance(it) } == true ->
            throw ApiError(503, "APP_DOWN", "${call.host} is down for scheduled maintenance")
        // An app older than the company's minimum version is told to upgrade: 426 Upgrade Required.
        call.store.companyByHost(call.host)?.let { call.store.outdated(it, call.header("User-Agent")) } == true ->
            throw ApiError(426, "APP_UPGRADE", "This app version is no longer supported")
        call.store.companyByHost(call.host) != null -> Rest.company.handle(call)
        else -> throw ApiError(404, "COMPANY_NOT_FOUND", "Unknown host ${call.host}")
    }

    private fun graphql(call: Call): JsonObject {
        if (call.path != "/graphql" || call.method != "POST") throw ApiError(404, "INVALID_URL", "GraphQL is served by POST /graphql")
        return try {
            val session = call.store.authenticate(null, call.header("x-token"))
            val root = Graphs.root(call.host, call.store, session) ?: throw GqlError("UNKNOWN", "The stand-in does not serve ${call.host}")
            GraphQL.execute(call.json(), root)
        } catch (e: ApiError) {
            GraphQL.execute(call.json(), Node("Query") { _, _ -> throw GqlError(e.code, e.message ?: e.code) })
        }
    }

    /** Runs the server in the foreground: `java -cp ... stubs.server.StubServer` from the project's root. */
    @JvmStatic
    fun main(args: Array<String>) {
        val st = start()!!
        println("Stand-in server on https://127.0.0.1:${Integer.getInteger("stubs.server.port", 443)} for " +
            st.companies.joinToString { it.str("url") } + " and the platform.example GraphQL hosts")
        Thread.currentThread().join()
    }
}
