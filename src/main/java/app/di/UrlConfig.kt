package app.di

import java.util.Properties

/**
 * The server settings behind [ApiConfig.urlConfig], read from `app/di/api.properties` (shipped in
 * src/main/resources): [first] the base URL (ends with "/"; [ApiConfig.setBaseUrl] replaces it),
 * [second] the OAuth client id, [third] the client secret, [fourth] the Google server client id.
 */
class UrlConfig {
    private val properties = Properties().apply {
        // The !! throws at construction when the resource is missing.
        UrlConfig::class.java.getResourceAsStream("api.properties")!!.use { load(it) }
    }

    /**
     * getProperty returns null for a missing key, which throws here because these properties are
     * non-null Strings.
     */
    var first: String = properties.getProperty("baseUrl")
    val second: String = properties.getProperty("clientId")
    val third: String = properties.getProperty("clientSecret")
    val fourth: String = properties.getProperty("googleServerClientId")
}
