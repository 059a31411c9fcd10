/*
 * Each key is stored under its raw string, so changing raw leaves any key saved under the old name
 * unread.
 */
package app.crypto2

/**
 * The business keys kept under the master key; raw is the preference name each is stored under.
 */
enum class KeyStorage(val raw: String) {
    KEY_MMKV("key_mmkv"),
    KEY_LOG("key_log");

    /** The name the stored key is read back under: the same entry that storePassphrase writes. */
    val keyName: String
        get() = raw
}
