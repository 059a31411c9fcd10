/*
 * Holds timeouts in seconds, which ApiClient.setupClient reads; logger discards all output by
 * default.
 */
package app.http

object NetworkConfig {
  var readTimeout: Long = 30
  var writeTimeout: Long = 30
  var connectTimeout: Long = 30

  var logger: (Boolean, tag: String?, message: String?) -> Unit = { _, _, _ -> }
}
