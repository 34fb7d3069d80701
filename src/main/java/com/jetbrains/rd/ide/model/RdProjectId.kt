/*
 * Wraps an integer project id, with a companion marshaller that writes it as a four-byte int and
 * reads it back the same way.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import kotlin.reflect.KClass

data class RdProjectId(val value: Int) {
    companion object : IMarshaller<RdProjectId> {
        override val _type: KClass<RdProjectId> = RdProjectId::class
        /**
         * Recomputed on each access from the type name's string hash, which is fixed for a given
         * string, so the id does not vary between runs.
         */
        override val id: RdId get() = RdId("RdProjectId".hashCode().toLong())
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): RdProjectId = RdProjectId(buffer.readInt())
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RdProjectId) = buffer.writeInt(value.value)
    }
}
