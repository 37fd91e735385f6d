package unnamed

/**
 * One rule of where a module is placed on its screen (see ModuleRules).
 */
interface ModuleRule
