/*
 * A serializable pair of line and column; NO_POSITION sets both to -1.
 */
package app.lookup

import java.io.Serializable

data class Position(val line: Int, val column: Int) : Serializable {
  companion object {
    @JvmStatic
    val NO_POSITION = Position(-1, -1)
  }
}
