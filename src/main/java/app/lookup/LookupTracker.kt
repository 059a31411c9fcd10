/*
 * Describes a receiver of name lookups, each tagged with a file path, position, scope name and
 * scope kind; NoOpTracker reports itself disabled and discards every record.
 */
package app.lookup

interface LookupTracker {
  val isEnabled: Boolean

  fun recordLookup(filePath: String, position: Position, scopeFqName: String, scopeKind: DeviceLruCache, name: String);

  object NoOpTracker : LookupTracker {
    override val isEnabled: Boolean = false

    override fun recordLookup(
      filePath: String,
      position: Position,
      scopeFqName: String,
      scopeKind: DeviceLruCache,
      name: String,
    ) {
      // no-op
    }
  }
}
