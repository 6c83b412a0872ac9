package preference

/**
 * How a preference write is saved: [SYNC] commits at once (the caller waits for the disk),
 * [ASYNC] applies in the background.
 */
enum class PreferenceSyncMode {
    SYNC,
    ASYNC
}
