/*
 * Lets a caller tell a key that was read back as stored from one that was newly made in its place.
 */
package app.crypto2

/**
 * KEY_CHANGE: the stored key could not be read and a new one was made, so data sealed with the old
 * one is lost.
 */
enum class KeyUpdateType {
    KEY_NORMAL,
    KEY_CHANGE,
}
