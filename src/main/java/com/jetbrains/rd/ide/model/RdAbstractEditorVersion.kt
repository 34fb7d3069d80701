/*
 * Declares the abstract printable editor version; its companion turns a subtype this side does not
 * recognize into an unknown instance holding that object's raw bytes.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IAbstractDeclaration
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.util.string.IPrintable

abstract class RdAbstractEditorVersion : IPrintable {
    companion object : IAbstractDeclaration<RdAbstractEditorVersion> {
        override fun readUnknownInstance(ctx: SerializationCtx, buffer: AbstractBuffer, unknownId: RdId, size: Int): RdAbstractEditorVersion {
          // There are no base fields, so the whole object is kept.
          val unknownBytes = ByteArray(size)
          // Consumes exactly size bytes, leaving the buffer at the next object.
          buffer.readByteArrayRaw(unknownBytes)
          return RdAbstractEditorVersion_Unknown(unknownId, unknownBytes)
        }
    }
}
