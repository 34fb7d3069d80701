/*
 * Represents an undo request of unrecognized subtype, keeping its project id, unknown id and
 * leftover raw bytes.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IUnknownInstance
import com.jetbrains.rd.framework.RdId

class RdAbstractUndoRequest_Unknown(
    undoProjectId: RdProjectId?,
    override val unknownId: RdId,
    val unknownBytes: ByteArray
) : RdAbstractUndoRequest(undoProjectId), IUnknownInstance
