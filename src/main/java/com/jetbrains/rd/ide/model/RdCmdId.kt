/*
 * Marker patch-item id with no fields. Its marshaller writes nothing and read returns a fresh
 * instance, so only the type id identifies it on the wire.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.util.string.PrettyPrinter
import kotlin.reflect.KClass

class RdCmdId : RdPatchItemId() {
    companion object : IMarshaller<RdCmdId> {
        override val _type: KClass<RdCmdId> = RdCmdId::class
        override val id: RdId get() = RdId(598443106640)
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): RdCmdId = RdCmdId()
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RdCmdId) {  }
    }
    
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // All instances are interchangeable. Equality therefore checks only the exact class, and
        // hashCode returns the constant 0, which keeps equal values in the same hash bucket.
        if (other?.javaClass != javaClass) return false
        return true
    }
    override fun hashCode(): Int {
        return 0
    }
    override fun print(printer: PrettyPrinter) {
        printer.println("RdCmdId (")
        printer.print(")")
    }
    override fun toString(): String {
        val printer = PrettyPrinter().singleLine()
        print(printer)
        return printer.toString()
    }
}
