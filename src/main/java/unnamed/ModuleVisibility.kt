package unnamed

/**
 * Whether a module of a modular screen shows anything (ReceiverHolder.onModuleVisibilityChanged).
 */
enum class ModuleVisibility {
    VISIBLE,
    HIDDEN
}
