package app.metadata.version

/**
 * Version parts read as major.minor.patch, here 0.1.3.
 */
class VersionConstants {
    companion object {
        const val MAJOR = 0
        const val MINOR = 1
        const val PATCH = 3

    }
}
