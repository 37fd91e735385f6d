package de.calteto.android.base.consts.api

/**
 * Types of API clients.
 */
enum class ApiType
{
    /**
     * Default type of api
     */
    DEFAULT,

    /**
     * Special API type that does not provide any caching.
     */
    NON_CACHED,

    /**
     * Special API type for the relay admin backend
     */
    RELAY_ADMIN
}
