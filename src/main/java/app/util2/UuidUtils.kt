/*
 * Returns a random UUID as 32 hex characters with the hyphens removed.
 */
package app.util2

import java.util.UUID

fun generateUuid() : String
{

    val randomUuid = UUID.randomUUID().toString()
    return randomUuid.replace("-", "")
}
