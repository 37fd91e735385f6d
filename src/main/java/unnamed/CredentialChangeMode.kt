package unnamed

/**
 * The sign-in server's pages that change something of the signed-in account: each is reached
 * through the handoff route whose path contains [route]. BasePlayerActivity's credential-change
 * launcher runs FIRST (the account's sign-in data; its result needs nothing further), its purchase
 * launcher PURCHASE (buying on the web, after which the user state is evaluated again).
 */
enum class CredentialChangeMode(val route: String) {
    FIRST("account"),
    PURCHASE("purchase"),
}
