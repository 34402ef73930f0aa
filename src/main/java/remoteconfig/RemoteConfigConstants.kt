package remoteconfig

/**
 * Remote config settings used at start-up.
 */
object RemoteConfigConstants {
    /** Minimum time between two fetches, in seconds. */
    const val Minimum_Fetch = 3600
}
