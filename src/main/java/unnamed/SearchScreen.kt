package unnamed

/**
 * Marks the screens and modules that show search results (their items' actions are announced as
 * media rather than list items).
 */
interface SearchScreen
