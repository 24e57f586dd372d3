/*
 * start must set http before seeding, since the seeded image and font URLs embed baseUrl's port.
 * Each request then runs through handle under one lock, so the eight pool threads take turns on
 * the in-memory state: a withheld folder gets 503, a stored file answers GET only, and any other
 * path must lie under the API prefix and match a route segment by segment, with braced segments
 * becoming parameters. Routes other than the token endpoint first resolve the bearer token to an
 * account. Handlers fail by throwing ApiException, which becomes an OAuth-style error body, while
 * any other exception becomes 500.
 */
package com.wellevex.pokamax.stub

import com.squareup.moshi.Types
import com.wellevex.pokamax.api.MoshiProvider
import com.wellevex.pokamax.api.dtos.ContactDto
import com.wellevex.pokamax.api.dtos.CustomerWrapperDto
import com.wellevex.pokamax.api.dtos.DraftResponseDto
import com.wellevex.pokamax.api.dtos.DraftAddressee
import com.wellevex.pokamax.api.dtos.DraftUploadDto
import com.wellevex.pokamax.api.dtos.FontDto
import com.wellevex.pokamax.api.dtos.GalleryDto
import com.wellevex.pokamax.api.dtos.GalleryImageDto
import com.wellevex.pokamax.api.dtos.OrderCreationDto
import com.wellevex.pokamax.api.dtos.OrderDetailsDto
import com.wellevex.pokamax.api.dtos.OrderDto
import com.wellevex.pokamax.api.dtos.PaperDto
import com.wellevex.pokamax.api.dtos.PictureUploadDto
import com.wellevex.pokamax.api.dtos.ProfileDto
import com.wellevex.pokamax.api.dtos.Product
import com.wellevex.pokamax.api.dtos.RecipientDto
import com.wellevex.pokamax.api.dtos.Side
import com.wellevex.pokamax.data.PaginationHeaderDto
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.lang.reflect.Type
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.SecureRandom
import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.Base64
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.imageio.ImageIO

/**
 * Stands in for the Pokamax server (`<base>apis/app/v1/...`), which can't be had: the OAuth token endpoint and the
 * app's REST API, on the JDK's HTTP server on 127.0.0.1 (port chosen by the OS), state in memory.
 *
 * Accounts (guests per device and guest secret, customers with e-mail and password), OAuth tokens that expire,
 * galleries, papers, fonts, contacts, uploaded pictures, orders made from drafts, redeemable codes and the sent
 * e-mails live here. Seed data (galleries and their images, papers, fonts, codes) is made at construction; the
 * images are small PNGs drawn with javax.imageio, the font files are TrueType fonts from Robolectric's runtime jar.
 * Files (`<base>files/...`) are served without a token, like a CDN; every API call but the token endpoint needs
 * `Authorization: Bearer <access token>` and is answered 401 without a valid one.
 *
 * What no HTTP call may do is done by the test's own Kotlin calls: [registerGoogleAuthCode] (a code Google's sign-in
 * hands the app), [expireAccessTokens], [markPaid], [addCustomer], [addCode].
 *
 * Start: `val server = PokamaxServer().start()`, point ApiConfig at [baseUrl], `server.stop()` when done.
 */
class PokamaxServer(
    /** The OAuth client the token endpoint accepts; null accepts any client id and secret. */
    private val clientId: String? = null,
    private val clientSecret: String? = null,
    private val tokenLifetime: Duration = Duration.ofHours(1),
) : Closeable {

    class Mail(val to: String, val subject: String, val text: String)

    class SupportMessage(val accountId: Int, val message: String)

    private class Account(
        val id: Int,
        var mode: String,
        var email: String?,
        var name: String?,
        var password: String?,
        val referralCode: String,
        var credits: Int = 0,
    )

    private class Token(val accountId: Int, var expiresAt: Instant)

    private class Picture(val id: Long, val accountId: Int, val createdAt: OffsetDateTime)

    private class Order(
        val id: Int,
        val accountId: Int,
        val productId: Int,
        val thumbUrl: String,
        val cards: List<RecipientDto>,
        val createdAt: OffsetDateTime,
        var updatedAt: OffsetDateTime,
        var payment: String = "outstanding",
        val pictureId: Long = 0,
        val addressees: List<DraftAddressee> = emptyList(),
    )

    private class Request(
        val method: String,
        val params: Map<String, String>,
        val query: Map<String, String>,
        val contentType: String,
        val body: ByteArray,
        val account: Account?,
    )

    private class Response(
        val code: Int,
        val body: ByteArray = ByteArray(0),
        val contentType: String = "application/json; charset=utf-8",
        val headers: Map<String, String> = emptyMap(),
    )

    private class Route(val method: String, val pattern: String, val handle: (Request) -> Response)

    private class ApiException(val code: Int, val error: String, val description: String) : RuntimeException(description)

    private val moshi = MoshiProvider.moshi()
    private val random = SecureRandom()
    private val lock = Any()
    @Volatile private var http: HttpServer? = null
    private var executor: ExecutorService? = null

    private val accounts = mutableListOf<Account>()
    private val guests = mutableMapOf<String, Int>() // "deviceId|secret" -> account id
    private val googleCodes = mutableMapOf<String, String>() // server auth code -> e-mail
    private val accessTokens = mutableMapOf<String, Token>()
    private val refreshTokens = mutableMapOf<String, Int>() // refresh token -> account id
    private val contacts = mutableMapOf<Int, MutableList<ContactDto>>() // account id -> contacts
    private val pictures = mutableMapOf<Long, Picture>()
    private val orders = mutableListOf<Order>()
    private val codes = mutableMapOf<String, Int>() // code -> credits
    private val redeemedCodes = mutableSetOf<String>()
    private val files = mutableMapOf<String, Pair<String, ByteArray>>() // path under base -> content type, bytes
    private val withheld = mutableSetOf<String>() // folders whose files are answered 503 for now
    private val outbox = mutableListOf<Mail>()
    private val supportInbox = mutableListOf<SupportMessage>()
    private val finished = mutableListOf<Int>()
    private var nextId = 1

    private val seedTime = OffsetDateTime.of(2024, 3, 1, 9, 0, 0, 0, ZoneOffset.UTC)
    private val galleries = mutableListOf<GalleryDto>()
    private val galleryImages = mutableMapOf<Int, List<GalleryImageDto>>()
    private val papers = mutableListOf<PaperDto>()
    private val fonts = mutableListOf<FontDto>()

    /** `http://127.0.0.1:<port>/`, once started. */
    val baseUrl: String
        get() = "http://127.0.0.1:${checkNotNull(http) { "server not started" }.address.port}/"

    /** The e-mails the server has sent (registration, password reset), oldest first. */
    val mails: List<Mail> get() = synchronized(lock) { outbox.toList() }

    /** The support messages received, oldest first. */
    val supportMessages: List<SupportMessage> get() = synchronized(lock) { supportInbox.toList() }

    /** The ids of the orders the app has finished after their payment, oldest first. */
    val finishedOrders: List<Int> get() = synchronized(lock) { finished.toList() }

    fun start(): PokamaxServer = apply {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        val pool = Executors.newFixedThreadPool(8)
        http = server
        executor = pool
        synchronized(lock) { seed() }
        server.executor = pool
        server.createContext("/") { exchange -> exchange.use { answer(it, handle(it)) } }
        server.start()
    }

    fun stop() {
        http?.stop(0)
        executor?.shutdownNow()
        http = null
    }

    override fun close() = stop()

    /** Makes [code] a valid Google server auth code (used once) for the account with [email]. */
    fun registerGoogleAuthCode(code: String, email: String) = synchronized(lock) { googleCodes[code] = email }

    /** Expires every access token issued so far; refresh tokens stay valid. */
    fun expireAccessTokens() = synchronized(lock) { accessTokens.values.forEach { it.expiresAt = Instant.EPOCH } }

    /** The orders made from drafts, oldest first: order id, the uploaded picture's id, the addressees as sent. */
    fun draftOrders(): List<Triple<Int, Long, List<DraftAddressee>>> =
        synchronized(lock) { orders.map { Triple(it.id, it.pictureId, it.addressees) } }

    /** Marks the order paid, as the payment provider would. */
    fun markPaid(orderId: Int) = synchronized(lock) {
        val order = orders.first { it.id == orderId }
        order.payment = "paid"
        order.updatedAt = OffsetDateTime.now(ZoneOffset.UTC)
    }

    /** A customer account that can log in with [email] and [password]; returns its id. */
    fun addCustomer(email: String, password: String, name: String = email.substringBefore('@')): Int =
        synchronized(lock) { newAccount("customer", email, name, password).id }

    /** Answers the files under [folder] (e.g. `files/gallery_images/`) with 503 while [withhold] holds, as a busy server. */
    fun withholdFiles(folder: String, withhold: Boolean) = synchronized(lock) { if (withhold) withheld += folder else withheld -= folder }

    /** Makes [code] redeemable once for [credits]. */
    fun addCode(code: String, credits: Int) = synchronized(lock) { codes[code] = credits }

    /** The address book of the account with [email], as the server keeps it. */
    fun contactsOf(email: String): List<ContactDto> = synchronized(lock) { contactsOf(accounts.first { it.email == email }).toList() }

    /** Adds [contact] to the address book of the account with [email], as another device of the customer would. */
    fun addContact(email: String, contact: ContactDto) =
        synchronized(lock) { contactsOf(accounts.first { it.email == email }) += contact.copy(id = nextId++) }

    // === seed ========================================================================================================

    private fun seed() {
        SEED_CODES.forEach { (code, credits) -> codes[code] = credits }
        files["files/avatars/default.png"] = PNG to png(96, 96, "avatar")

        listOf("Birthday", "Christmas", "Travel").forEachIndexed { g, name ->
            val galleryId = g + 1
            galleries += GalleryDto(galleryId, name, addImage("galleries/$galleryId.png", 120, 80), preferred = g == 0)
            galleryImages[galleryId] = (1..GALLERY_SIZE).map { n ->
                val imageId = galleryId * 100 + n
                val locale = if (n % 2 == 0) "de" else "en"
                GalleryImageDto(imageId, locale, "$name $n", addImage("gallery_images/$imageId.png", 180, 120))
            }
        }

        listOf("Classic white", "Kraft", "Linen").forEachIndexed { p, name ->
            val paperId = p + 1
            fun side(product: Int, side: String): Side {
                val key = "papers/$paperId/$product/$side"
                return Side(addImage("$key-thumb.png", 60, 40), addImage("$key.png", 182, 131), seedTime, seedTime)
            }
            papers += PaperDto(
                paperId, name,
                listOf(
                    Product(POSTCARD, mapOf("2" to side(POSTCARD, "2"))),
                    Product(GREETING_CARD, listOf("2", "3", "4").associateWith { side(GREETING_CARD, it) }),
                ),
                index = p, created_at = seedTime, updated_at = seedTime,
            )
        }

        FONT_FILES.forEach { (id, resource) ->
            val bytes = checkNotNull(javaClass.classLoader.getResourceAsStream(resource)) { "$resource not on the classpath" }
                .use { it.readBytes() }
            val name = resource.substringAfterLast('/').substringBefore('.')
            files["files/fonts/$id.ttf"] = "font/ttf" to bytes
            fonts += FontDto(
                id, name, 1.0, addImage("fonts/$id.png", 120, 40), "${baseUrl}files/fonts/$id.ttf",
                "ttf", "font/ttf", seedTime, seedTime,
            )
        }
    }

    private fun addImage(path: String, width: Int, height: Int): String {
        files["files/$path"] = PNG to png(width, height, path)
        return "${baseUrl}files/$path"
    }

    /** A PNG of [width]×[height] in a colour of its own with a diagonal stripe, so that no two look alike. */
    private fun png(width: Int, height: Int, seed: String): ByteArray {
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color(seed.hashCode() or 0x404040)
        g.fillRect(0, 0, width, height)
        g.color = Color.WHITE
        g.drawLine(0, 0, width - 1, height - 1)
        g.dispose()
        return encodePng(image)
    }

    private fun encodePng(image: BufferedImage): ByteArray =
        ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()

    // === routes ======================================================================================================

    private val routes = listOf(
        Route("POST", "oauth/token", ::token),
        Route("GET", "customers/self") { profile(it.account!!) },
        Route("POST", "customers", ::register),
        Route("POST", "customers/password_reset", ::passwordReset),
        Route("GET", "fonts") { jsonList(fonts, FontDto::class.java) },
        Route("GET", "papers") { jsonList(papers, PaperDto::class.java) },
        Route("POST", "codes/{code}/redeem", ::redeem),
        Route("GET", "galleries") { paged(it, galleries, GalleryDto::class.java) },
        Route("GET", "galleries/{id}/images") {
            paged(it, galleryImages[it.intParam("id")] ?: notFound(), GalleryImageDto::class.java)
        },
        Route("GET", "contacts") { jsonList(contactsOf(it.account!!), ContactDto::class.java) },
        Route("POST", "contacts") { json(saveContact(it, null), ContactDto::class.java, 201) },
        Route("GET", "contacts/{id}") { json(contact(it), ContactDto::class.java) },
        Route("PUT", "contacts/{id}") { json(saveContact(it, contact(it)), ContactDto::class.java) },
        Route("DELETE", "contacts/{id}") { contactsOf(it.account!!).remove(contact(it)); Response(204) },
        Route("POST", "pictures", ::uploadPicture),
        Route("POST", "drafts", ::createDraft),
        Route("GET", "orders") { req ->
            paged(req, orders.filter { it.accountId == req.account!!.id }.reversed().map { it.toDto() }, OrderDto::class.java)
        },
        Route("GET", "orders/{id}") { req ->
            val order = order(req)
            json(OrderDetailsDto(order.id, paymentUrl(order.id), order.cards), OrderDetailsDto::class.java)
        },
        Route("POST", "orders/{id}/finish", ::finishOrder),
        Route("GET", "orders/{id}/payment", ::paymentPage),
        Route("GET", "credit_packs", ::creditPacksPage),
        Route("POST", "support_messages") { req ->
            val message = fields(req)["message"]?.trim().orEmpty()
            if (message.isEmpty()) throw ApiException(422, "invalid_message", "the message is empty")
            supportInbox += SupportMessage(req.account!!.id, message)
            Response(204)
        },
    )

    private fun handle(exchange: HttpExchange): Response = try {
        val path = exchange.requestURI.rawPath.removePrefix("/")
        synchronized(lock) {
            if (withheld.any { path.startsWith(it) }) return@synchronized error(503, "unavailable")
            files[path]?.let { (type, bytes) ->
                return@synchronized if (exchange.requestMethod == "GET") Response(200, bytes, type) else error(405, "method_not_allowed")
            }
            if (!path.startsWith(API)) return@synchronized notFound()
            val segments = path.removePrefix(API).split('/').map { URLDecoder.decode(it, Charsets.UTF_8) }
            val matching = routes.mapNotNull { route -> match(route.pattern, segments)?.let { route to it } }
            val (route, params) = matching.firstOrNull { it.first.method == exchange.requestMethod }
                ?: return@synchronized if (matching.isEmpty()) notFound() else error(405, "method_not_allowed")
            val account = if (route.pattern == "oauth/token") null else authenticate(exchange.requestHeaders.getFirst("Authorization"))
            route.handle(
                Request(
                    exchange.requestMethod, params, formDecode(exchange.requestURI.rawQuery),
                    exchange.requestHeaders.getFirst("Content-Type") ?: "", exchange.requestBody.readBytes(), account,
                )
            )
        }
    } catch (e: ApiException) {
        error(e.code, e.error, e.description)
    } catch (e: Exception) {
        e.printStackTrace()
        error(500, "server_error", e.toString())
    }

    private fun answer(exchange: HttpExchange, response: Response) {
        response.headers.forEach { (name, value) -> exchange.responseHeaders.set(name, value) }
        if (response.code == 401) exchange.responseHeaders.set("WWW-Authenticate", "Bearer realm=\"pokamax\"")
        if (response.code == 204) {
            exchange.sendResponseHeaders(204, -1)
        } else {
            exchange.responseHeaders.set("Content-Type", response.contentType)
            exchange.sendResponseHeaders(response.code, if (response.body.isEmpty()) -1 else response.body.size.toLong())
            exchange.responseBody.write(response.body)
        }
    }

    private fun match(pattern: String, segments: List<String>): Map<String, String>? {
        val parts = pattern.split('/')
        if (parts.size != segments.size) return null
        val params = mutableMapOf<String, String>()
        parts.zip(segments).forEach { (part, segment) ->
            when {
                part.startsWith("{") -> params[part.trim('{', '}')] = segment
                part != segment -> return null
            }
        }
        return params
    }

    private fun authenticate(header: String?): Account {
        val value = header?.takeIf { it.startsWith("Bearer ", ignoreCase = true) }?.substring(7)?.trim()
            ?: throw ApiException(401, "invalid_token", "no access token")
        val token = accessTokens[value] ?: throw ApiException(401, "invalid_token", "unknown access token")
        if (!Instant.now().isBefore(token.expiresAt)) throw ApiException(401, "invalid_token", "the access token expired")
        return accounts.first { it.id == token.accountId }
    }

    // === OAuth =======================================================================================================

    private fun token(req: Request): Response {
        val form = formDecode(String(req.body, Charsets.UTF_8))
        if (clientId != null && (form["client_id"] != clientId || form["client_secret"] != clientSecret)) {
            throw ApiException(401, "invalid_client", "unknown client")
        }
        val grantType = form["grant_type"].let { if (it == "assertion") form["assertion_type"] else it }
        val account = when (grantType) {
            "password" -> accounts.firstOrNull {
                it.email.equals(form["username"], ignoreCase = true) && it.password != null && it.password == form["password"]
            } ?: invalidGrant("wrong e-mail or password")
            "refresh_token" -> refreshTokens[form["refresh_token"]]?.let { id -> accounts.first { it.id == id } }
                ?: invalidGrant("unknown refresh token")
            DEVICE_ID_GRANT -> guestAccount(form["assertion"] ?: "")
            GOOGLE_GRANT -> googleAccount(form["assertion"] ?: "")
            else -> throw ApiException(400, "unsupported_grant_type", "unsupported grant type $grantType")
        }
        val access = newSecret()
        accessTokens[access] = Token(account.id, Instant.now().plus(tokenLifetime))
        val refresh = form["refresh_token"]?.takeIf { grantType == "refresh_token" }
            ?: newSecret().also { refreshTokens[it] = account.id }
        // the fields of de.galdabex.oauth.api.OAuthSuccessResponse
        val body = mapOf(
            "token_type" to "Bearer",
            "access_token" to access,
            "refresh_token" to refresh,
            "expires_in" to tokenLifetime.seconds,
        )
        return Response(200, moshi.adapter(Any::class.java).toJson(body).toByteArray(), headers = mapOf("Cache-Control" to "no-store"))
    }

    private fun invalidGrant(description: String): Nothing = throw ApiException(400, "invalid_grant", description)

    /** `android|<deviceId>|<guest secret>`: the guest account of that device and secret, made on first use and again
     *  once that guest has registered (a customer is no guest any more). */
    private fun guestAccount(assertion: String): Account {
        val parts = assertion.split('|')
        if (parts.size != 3 || parts[0] != "android" || parts[1].isBlank() || parts[2].isBlank()) {
            invalidGrant("malformed device assertion")
        }
        val key = "${parts[1]}|${parts[2]}"
        return guests[key]?.let { id -> accounts.first { it.id == id } }?.takeIf { it.mode == "guest" }
            ?: newAccount("guest", null, null, null).also { guests[key] = it.id }
    }

    /** A server auth code that the Google sign-in stand-in registered, used once: the account of its e-mail. */
    private fun googleAccount(code: String): Account {
        val email = googleCodes.remove(code) ?: invalidGrant("unknown or used Google auth code")
        return accounts.firstOrNull { it.email.equals(email, ignoreCase = true) }
            ?: newAccount("customer", email, email.substringBefore('@'), null)
    }

    private fun newAccount(mode: String, email: String?, name: String?, password: String?): Account {
        if (email != null && accounts.any { it.email.equals(email, ignoreCase = true) }) {
            throw ApiException(422, "email_taken", "$email is already registered")
        }
        val code = (1..6).map { REFERRAL_ALPHABET[random.nextInt(REFERRAL_ALPHABET.length)] }.joinToString("")
        return Account(nextId++, mode, email, name, password, "PX-$code").also { accounts += it }
    }

    private fun newSecret(): String = ByteArray(24).also { random.nextBytes(it) }
        .let { Base64.getUrlEncoder().withoutPadding().encodeToString(it) }

    // === customers ===================================================================================================

    private fun profile(account: Account) = json(CustomerWrapperDto(account.toDto()), CustomerWrapperDto::class.java)

    private fun Account.toDto() = ProfileDto(
        id, referralCode, email, name, credits, "de", mode, "${baseUrl}files/avatars/default.png", true,
        recruiting_url = if (mode == "customer") "${baseUrl}r/$referralCode" else null,
        is_recruitable = mode == "customer",
    )

    /** Makes the calling guest a customer with the e-mail and password it chose; a welcome mail goes to the e-mail. */
    private fun register(req: Request): Response {
        val account = req.account!!
        val fields = fields(req)
        val email = fields["email"]?.trim().orEmpty()
        val password = fields["password"].orEmpty()
        if (account.mode != "guest") throw ApiException(422, "already_registered", "the account is registered")
        if (!EMAIL.matches(email)) throw ApiException(422, "invalid_email", "not an e-mail address: $email")
        if (password.length < 6) throw ApiException(422, "invalid_password", "the password is too short")
        if (accounts.any { it.email.equals(email, ignoreCase = true) }) {
            throw ApiException(422, "email_taken", "$email is already registered")
        }
        account.mode = "customer"
        account.email = email
        account.password = password
        outbox += Mail(email, "Welcome to Pokamax", "You can now log in with your e-mail and password.")
        return profile(account)
    }

    /** Mails a new password to a known e-mail; answers 204 either way. */
    private fun passwordReset(req: Request): Response {
        val email = fields(req)["email"]?.trim().orEmpty()
        if (!EMAIL.matches(email)) throw ApiException(422, "invalid_email", "not an e-mail address: $email")
        accounts.firstOrNull { it.email.equals(email, ignoreCase = true) }?.let { account ->
            val password = newSecret().take(10)
            account.password = password
            outbox += Mail(account.email!!, "Your new Pokamax password", "Your password: $password")
        }
        return Response(204)
    }

    private fun redeem(req: Request): Response {
        val account = req.account!!
        val code = req.params.getValue("code").trim().uppercase()
        val credits = codes[code]
        if (credits == null || code in redeemedCodes) throw ApiException(422, "invalid_code", "unknown or redeemed code")
        redeemedCodes += code
        account.credits += credits
        return profile(account)
    }

    // === contacts ====================================================================================================

    private fun contactsOf(account: Account) = contacts.getOrPut(account.id) { mutableListOf() }

    private fun contact(req: Request): ContactDto =
        contactsOf(req.account!!).firstOrNull { it.id == req.intParam("id") } ?: notFound()

    private fun saveContact(req: Request, old: ContactDto?): ContactDto {
        val dto = parse(req, ContactDto::class.java)
        val blank = listOf(
            "firstname" to dto.firstname, "lastname" to dto.lastname, "street" to dto.street, "zip" to dto.zip,
            "city" to dto.city,
        ).filter { it.second.isBlank() }.map { it.first }
        if (blank.isNotEmpty()) throw ApiException(422, "invalid_contact", "missing: ${blank.joinToString()}")
        if (dto.country_id <= 0) throw ApiException(422, "invalid_contact", "unknown country ${dto.country_id}")
        val address = "${dto.street}, ${dto.zip} ${dto.city}, ${dto.country}"
        val saved = dto.copy(
            id = old?.id ?: nextId++,
            location_url = "https://maps.example/?q=" + URLEncoder.encode(address, Charsets.UTF_8),
        )
        val list = contactsOf(req.account!!)
        if (old == null) list += saved else list[list.indexOf(old)] = saved
        return saved
    }

    // === pictures, drafts, orders ====================================================================================

    private fun uploadPicture(req: Request): Response {
        val image = ImageIO.read(ByteArrayInputStream(req.body))
            ?: throw ApiException(422, "invalid_picture", "the body is no image")
        val picture = Picture(nextId++.toLong(), req.account!!.id, OffsetDateTime.now(ZoneOffset.UTC))
        files["files/pictures/${picture.id}.png"] = PNG to encodePng(image)
        val thumbWidth = minOf(image.width, 160)
        val thumbHeight = maxOf(1, image.height * thumbWidth / image.width)
        val thumb = BufferedImage(thumbWidth, thumbHeight, BufferedImage.TYPE_INT_RGB)
        thumb.createGraphics().apply { drawImage(image, 0, 0, thumbWidth, thumbHeight, null); dispose() }
        files["files/pictures/${picture.id}-thumb.png"] = PNG to encodePng(thumb)
        pictures[picture.id] = picture
        return json(
            PictureUploadDto(picture.id, picture.createdAt, pictureThumb(picture.id), "${baseUrl}files/pictures/${picture.id}.png"),
            PictureUploadDto::class.java, 201,
        )
    }

    private fun pictureThumb(id: Long) = "${baseUrl}files/pictures/$id-thumb.png"

    /** Checks the draft against the account's picture and contacts, the fonts and papers; makes an unpaid order. */
    private fun createDraft(req: Request): Response {
        val account = req.account!!
        val draft = parse(req, DraftUploadDto::class.java).draft
        fun invalid(what: String): Nothing = throw ApiException(422, "invalid_draft", what)
        val picture = draft.picture_id.toLongOrNull()?.let { pictures[it] }?.takeIf { it.accountId == account.id }
            ?: invalid("unknown picture ${draft.picture_id}")
        if (fonts.none { it.id.toString() == draft.font_id }) invalid("unknown font ${draft.font_id}")
        val paper = papers.firstOrNull { it.id.toString() == draft.paper_id } ?: invalid("unknown paper ${draft.paper_id}")
        val product = paper.products.firstOrNull { it.id.toString() == draft.product_id }
            ?: invalid("paper ${paper.id} has no product ${draft.product_id}")
        if (draft.addressees.isEmpty()) invalid("no addressees")
        val cards = draft.addressees.map { addressee ->
            val contact = contactsOf(account).firstOrNull { it.id.toString() == addressee.id }
                ?: invalid("unknown contact ${addressee.id}")
            if (addressee.rendered_sides.isEmpty()) invalid("no rendered sides for contact ${addressee.id}")
            addressee.rendered_sides.forEach { (side, base64) ->
                val bytes = runCatching { Base64.getMimeDecoder().decode(base64) }.getOrNull()
                if (bytes == null || ImageIO.read(ByteArrayInputStream(bytes)) == null) invalid("side $side is no image")
            }
            RecipientDto(nextId++, contact.id, "${contact.firstname} ${contact.lastname}")
        }
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        val order = Order(nextId++, account.id, product.id, pictureThumb(picture.id), cards, now, now, pictureId = picture.id, addressees = draft.addressees)
        orders += order
        return json(DraftResponseDto(order.id.toLong(), paymentUrl(order.id), now, now), DraftResponseDto::class.java, 201)
    }

    private fun paymentUrl(orderId: Int) = "${baseUrl}apis/app/v1/orders/$orderId/payment"

    private fun order(req: Request): Order =
        orders.firstOrNull { it.id == req.intParam("id") && it.accountId == req.account!!.id } ?: notFound()

    private fun Order.toDto() = OrderDto(id, "app", productId, payment, cards.size, thumbUrl, createdAt, updatedAt)

    private fun Order.price() = cards.size * if (productId == GREETING_CARD) 3.99 else 2.49

    /** The app's confirmation after the payment page: only a paid order can be finished. */
    private fun finishOrder(req: Request): Response {
        val order = order(req)
        if (order.payment != "paid") throw ApiException(422, "payment_outstanding", "order ${order.id} is not paid")
        finished += order.id
        return json(OrderCreationDto(order.price(), "EUR"), OrderCreationDto::class.java)
    }

    private fun paymentPage(req: Request): Response {
        val order = order(req)
        val lang = req.query["lang"]?.takeIf { it.matches(Regex("[a-z]{2}")) } ?: "en"
        val base = paymentUrl(order.id)
        val next = if (order.payment == "paid") """<a href="$base/success">Continue</a>"""
        else """<a href="$base/abort">Cancel</a>"""
        return html(
            lang, "Order ${order.id}",
            """<p>${order.cards.size} card(s), %.2f EUR</p><p id="payment">payment: ${order.payment}</p>$next"""
                .format(java.util.Locale.ROOT, order.price()),
        )
    }

    private fun creditPacksPage(req: Request): Response = html(
        "en", "Credit packs",
        "<p id=\"credits\">credits: ${req.account!!.credits}</p><ul>" +
            CREDIT_PACKS.joinToString("") { (credits, price) -> "<li>$credits credits: $price EUR</li>" } + "</ul>",
    )

    // === helpers =====================================================================================================

    private fun html(lang: String, title: String, body: String) = Response(
        200, "<!DOCTYPE html><html lang=\"$lang\"><head><title>$title</title></head><body><h1>$title</h1>$body</body></html>"
            .toByteArray(), "text/html; charset=utf-8",
    )

    private fun <T> paged(req: Request, items: List<T>, type: Class<T>): Response {
        val page = (req.query["page"] ?: "1").toIntOrNull()?.takeIf { it >= 1 }
            ?: throw ApiException(400, "invalid_page", "page must be a number from 1")
        val totalPages = (items.size + PAGE_SIZE - 1) / PAGE_SIZE
        val offset = (page - 1) * PAGE_SIZE
        val header = PaginationHeaderDto(
            total = items.size, total_pages = totalPages, first_page = page == 1, last_page = page >= totalPages,
            current_page = page, next_page = if (page < totalPages) page + 1 else null,
            previous_page = if (page > 1) page - 1 else null, out_of_bounds = page > maxOf(totalPages, 1), offset = offset,
        )
        val body = jsonList(items.drop(offset).take(PAGE_SIZE), type)
        return Response(200, body.body, headers = mapOf("X-Pagination" to moshi.adapter(PaginationHeaderDto::class.java).serializeNulls().toJson(header)))
    }

    private fun <T> json(value: T, type: Class<T>, code: Int = 200) =
        Response(code, moshi.adapter<T>(type as Type).serializeNulls().toJson(value).toByteArray())

    private fun <T> jsonList(value: List<T>, elementType: Class<T>) = Response(
        200, moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, elementType)).serializeNulls().toJson(value).toByteArray(),
    )

    private fun <T> parse(req: Request, type: Class<T>): T = try {
        moshi.adapter(type).fromJson(String(req.body, Charsets.UTF_8)) ?: throw ApiException(400, "invalid_body", "empty body")
    } catch (e: ApiException) {
        throw e
    } catch (e: Exception) {
        throw ApiException(400, "invalid_body", e.message ?: "unreadable body")
    }

    /** The fields of a form body (register, password reset, support message are form posts). */
    private fun fields(req: Request): Map<String, String> =
        if (req.contentType.startsWith("application/x-www-form-urlencoded")) formDecode(String(req.body, Charsets.UTF_8))
        else throw ApiException(415, "unsupported_media_type", "expected a form body")

    private fun Request.intParam(name: String) = params.getValue(name).toIntOrNull() ?: notFound()

    private fun formDecode(text: String?): Map<String, String> =
        text.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter('=', ""), Charsets.UTF_8)
        }

    private fun notFound(): Nothing = throw ApiException(404, "not_found", "no such resource")

    /** An error body with the fields of de.galdabex.oauth.api.OAuthErrorResponse. */
    private fun error(code: Int, error: String, description: String? = null) = Response(
        code, moshi.adapter(Any::class.java).serializeNulls().toJson(mapOf("error" to error, "error_description" to description, "error_uri" to null)).toByteArray(),
    )

    companion object {
        const val DEVICE_ID_GRANT = "com.pokamax:params:oauth:grant-type:device-id"
        const val GOOGLE_GRANT = "com.pokamax:params:oauth:grant-type:google"

        /** Codes redeemable once each at start, with their credits. */
        val SEED_CODES = mapOf("WELCOME5" to 5, "XMAS10" to 10, "FRIEND1" to 1)

        const val PAGE_SIZE = 10
        const val GALLERY_SIZE = 24
        const val POSTCARD = 1
        const val GREETING_CARD = 5

        private const val API = "apis/app/v1/"
        private const val PNG = "image/png"
        private const val REFERRAL_ALPHABET = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
        private val CREDIT_PACKS = listOf(5 to "9.95", 10 to "17.95", 25 to "39.95")

        /** Font ids as the app's bundled fonts number them (FontRepo.fontNames; 19 is the draft default). */
        private val FONT_FILES = listOf(
            1 to "fonts/Arvo-Regular.ttf", 5 to "fonts/ComingSoon.ttf", 7 to "fonts/CutiveMono.ttf",
            9 to "fonts/DancingScript-Regular.ttf", 19 to "fonts/CarroisGothicSC-Regular.ttf",
        )
    }
}
