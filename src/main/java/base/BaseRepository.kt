package base

/**
 * Base of the repositories that ApiFactory hands out, one instance per class; onClean releases
 * what a repository holds.
 */
abstract class BaseRepository {
    abstract fun onClean()
}
