/*
 * Reads the version header from a stream, then parses the protobuf message with built-ins
 * extensions only if that version passes its check. It returns both and closes the stream.
 */
package app.metadata.builtins

import app.pair.PairResult
import app.pair.PairResults
import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite
import wh.a_2

fun InputStream.a(): PairResult<a_2.m_2?, BuiltInsBinaryVersion> {
        return use<InputStream, PairResult<a_2.m_2?, BuiltInsBinaryVersion>>(fun(stream: InputStream): PairResult<a_2.m_2?, BuiltInsBinaryVersion> {
        // This must run first so parsing starts after the header.
        val version: BuiltInsBinaryVersion = BuiltInsBinaryVersion.Companion.a(stream)
        val proto: a_2.m_2?
        if (version.h()) {
            val extensions = ExtensionRegistryLite.d()
            BuiltInsExtensions.registerAll(extensions)
            proto = a_2.m_2.T(stream, extensions)
        } else {
            proto = null
        }

        return PairResults.create(proto, version)
    })
}
