/*
 * Base for undo requests that carries an optional project id and can read a request of an
 * unrecognised subtype.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IAbstractDeclaration
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readNullable

abstract class RdAbstractUndoRequest(val undoProjectId: RdProjectId?) : RdRequest() {
    companion object : IAbstractDeclaration<RdAbstractUndoRequest> {
        override fun readUnknownInstance(ctx: SerializationCtx, buffer: AbstractBuffer, unknownId: RdId, size: Int): RdAbstractUndoRequest {
          val objectStartPosition = buffer.position
          val undoProjectId = buffer.readNullable { RdProjectId.read(ctx, buffer) }
          // The bytes left to keep are the object size minus what the known field used. For
          // example, starting at 100 with size 20, a 5-byte project id leaves position 105, so 15
          // bytes are kept.
          val unknownBytes = ByteArray(objectStartPosition + size - buffer.position)
          buffer.readByteArrayRaw(unknownBytes)
          return RdAbstractUndoRequest_Unknown(undoProjectId, unknownId, unknownBytes)
        }
        
    }
}
