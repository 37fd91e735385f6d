package unnamed

/**
 * The user properties the app sets in Firebase Analytics; key is the property's name there.
 */
enum class UserProperty(val key: String) {
    SubscriptionStore("subscription_store"),
    AuthProcedure("auth_procedure"),
}
