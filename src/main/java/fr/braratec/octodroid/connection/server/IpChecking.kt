package fr.braratec.octodroid.connection.server

/**
 * Enumeration of the different steps of the dual IP checking routine.
 */
internal enum class IpChecking {
    /**
     * Step that checks the first IP address.
     */
    FIRST,

    /**
     * Step that checks the second IP address.
     */
    SECOND
}
