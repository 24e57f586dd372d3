package de.galdabex.oauth

/**
 * How a request wants to be authorized, read from the annotation on its Retrofit method
 * (see [extensions.authAnnotation]):
 * - [NoAnnotation]: sent as it is, and never refreshed on a 401 (e.g. the token endpoint);
 * - [OptionalAuth]: the stored token is attached when there is one;
 * - [RequiredAuth]: the stored token is attached; without one the request is answered locally with a 400.
 */
enum class AuthAnnotation {
    NoAnnotation,
    OptionalAuth,
    /**
     * The annotation classes below keep RUNTIME retention, which is needed to read them from a
     * method by reflection when a request is made.
     */
    RequiredAuth
}

/** The Retrofit method is sent with the stored token when there is one. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class OptionalAuth

/** The Retrofit method needs the stored token. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class RequiredAuth
