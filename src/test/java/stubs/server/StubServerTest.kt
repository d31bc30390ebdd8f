/*
 * Drives the stub server's login over HTTPS. A wrong password must give 400 with errorCode
 * INCORRECT_EMAIL_PASSWORD, and the right one a 200 with learner u-lee and auth params. The access
 * token from that login then opens the learner profile. When the JVM got no trust store,
 * startServer first makes a server key whose certificate names every host in the hosts file,
 * trusts it, and points requests at the same file for name lookup.
 */
package stubs.server

import com.google.gson.JsonParser
import okhttp3.Dns
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import java.io.File
import java.net.InetAddress
import java.net.UnknownHostException

class StubServerTest {

    companion object {
        /**
         * Hosts-file lines hold an address, then the names it serves, with # starting a comment;
         * the path is relative to the working directory.
         */
        private val hostsFile = File("stubs/server/hosts")

        /**
         * The build should make the key stores and pass the two properties to the test JVM; until it does, this
         * makes them with keytool into target/ and sets the properties here.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            if (System.getProperty("javax.net.ssl.trustStore") == null) {
                val names = hostsFile.readLines().map { it.substringBefore('#').trim() }.filter { it.isNotEmpty() }
                    .flatMap { it.split(Regex("\\s+")).drop(1) }
                val keys = File("target/stub-server.p12")
                val trust = File("target/stub-trust.p12")
                val cert = File("target/stub-server.crt")
                // keytool -genkeypair fails when the alias already exists, so files from an
                // earlier run are removed first.
                listOf(keys, trust, cert).forEach { it.delete() }
                keytool("-genkeypair", "-alias", "stub-server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=stub-server", "-ext", "SAN=" + names.joinToString(",") { "dns:$it" },
                    "-keystore", keys.path, "-storetype", "PKCS12", "-storepass", "changeit", "-keypass", "changeit")
                keytool("-exportcert", "-alias", "stub-server", "-keystore", keys.path, "-storepass", "changeit", "-file", cert.path)
                keytool("-importcert", "-noprompt", "-alias", "stub-server", "-file", cert.path, "-keystore", trust.path,
                    "-storetype", "PKCS12", "-storepass", "changeit")
                // These are set before any TLS connection, since the JVM's default SSL context
                // reads these properties when it is first created.
                System.setProperty("javax.net.ssl.trustStore", trust.path)
                System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
                dns = hostsFileDns()
            }
            StubServer.start()
        }

        private fun keytool(vararg args: String) {
            val p = ProcessBuilder(listOf("keytool") + args).redirectErrorStream(true).start()
            val out = p.inputStream.bufferedReader().readText()
            // A nonzero exit fails startup with keytool's merged output as the message.
            check(p.waitFor() == 0) { out }
        }

        /**
         * The JVM's resolver reads jdk.net.hosts.file once, before this test can set it; when the run didn't pass it,
         * the names are looked up in the same hosts file here.
         */
        private var dns = Dns.SYSTEM

        private fun hostsFileDns() = object : Dns {
            override fun lookup(hostname: String): List<InetAddress> {
                // A name in no line throws UnknownHostException, which fails the call instead of
                // falling back to the system resolver.
                val line = hostsFile.readLines().map { it.substringBefore('#').trim().split(Regex("\\s+")) }
                    .firstOrNull { hostname in it.drop(1) } ?: throw UnknownHostException(hostname)
                // getByName only parses the literal address, and getByAddress attaches the
                // requested name to it.
                return listOf(InetAddress.getByAddress(hostname, InetAddress.getByName(line[0]).address))
            }
        }
    }

    @Test
    fun loginChecksThePasswordAndIssuesTokensThatOpenTheProfile() {
        val client = OkHttpClient.Builder().dns(dns).build()
        val site = "https://learning-portal.example/mapi/v24"
        fun login(password: String) = client.newCall(Request.Builder().url("$site/login")
            .post("""{"username":"lee@learning-portal.example","password":"$password","deviceId":"d-1"}""".toRequestBody("application/json".toMediaType()))
            .build()).execute()

        login("wrong").use {
            assertEquals(400, it.code)
            assertEquals("INCORRECT_EMAIL_PASSWORD", JsonParser.parseString(it.body!!.string()).asJsonObject["errorCode"].asString)
        }
        val auth = login("learn-2024").use {
            assertEquals(200, it.code)
            val body = JsonParser.parseString(it.body!!.string()).asJsonObject
            assertEquals("u-lee", body["learner"].asJsonObject["id"].asString)
            body["authparams"].asJsonObject
        }
        assertNotEquals("", auth["accessToken"].asString)
        val profile = client.newCall(Request.Builder().url("$site/fetch_learner")
            .header("Authorization", "Bearer u-lee:d-1:" + auth["accessToken"].asString).build()).execute()
        profile.use {
            assertEquals(200, it.code)
            assertEquals("Lee Learner", JsonParser.parseString(it.body!!.string()).asJsonObject["learner"].asJsonObject["name"].asString)
        }
    }
}
