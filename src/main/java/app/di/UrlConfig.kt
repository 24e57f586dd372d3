package app.di

import java.util.Properties

/**
 * The server settings behind [ApiConfig.urlConfig], read from `app/di/api.properties` (shipped in
 * src/main/resources): [first] the base URL (ends with "/"), [second] the OAuth client id, [third] the
 * client secret, [fourth] the Google server client id. The system property `pokamax.baseUrl`, when set
 * before ApiConfig is first used, replaces the shipped base URL (tests and the start point it at the
 * stand-in server).
 */
class UrlConfig {
    private val properties = Properties().apply {
        UrlConfig::class.java.getResourceAsStream("api.properties")!!.use { load(it) }
    }

    val first: String = System.getProperty("pokamax.baseUrl") ?: properties.getProperty("baseUrl")
    val second: String = properties.getProperty("clientId")
    val third: String = properties.getProperty("clientSecret")
    val fourth: String = properties.getProperty("googleServerClientId")
}
