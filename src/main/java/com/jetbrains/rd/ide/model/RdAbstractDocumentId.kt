/*
 * Identifies a document by one descriptor string and supplies its marshaller, equality and text
 * form. The companion reads and writes the descriptor through the context's interning table under
 * the "Protocol" key, so the two sides must agree on that key. Equality and hashing both rest on
 * the descriptor alone. toString renders the same output as print, but on a single line.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readInterned
import com.jetbrains.rd.framework.writeInterned
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

class RdAbstractDocumentId(val descriptor: String) : RdDocumentId() {
    companion object : IMarshaller<RdAbstractDocumentId> {
        override val _type: KClass<RdAbstractDocumentId> = RdAbstractDocumentId::class
        override val id: RdId get() = RdId(4545147706368022493)
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): RdAbstractDocumentId {
          // Must pass the same "Protocol" key as write, so the reader resolves interned entries
          // against the table the writer used. The lambda supplies the plain string read.
          val descriptor = ctx.readInterned(buffer, "Protocol") { _, _ -> buffer.readString() }
          return RdAbstractDocumentId(descriptor)
        }
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RdAbstractDocumentId) {
          ctx.writeInterned(buffer, value.descriptor, "Protocol") { _, _, internedValue -> buffer.writeString(internedValue) }
        }
    }
    
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so an instance of a subclass never equals this one even
        // when the descriptors match.
        if (other?.javaClass != javaClass) return false
        other as RdAbstractDocumentId
        if (descriptor != other.descriptor) return false
        
        return true
    }
    override fun hashCode(): Int {
        return descriptor.hashCode()
    }
    override fun print(printer: PrettyPrinter) {
        printer.println("RdAbstractDocumentId (")
        printer.indent {
            print("descriptor = "); descriptor.print(printer); println()
        }
        printer.print(")")
    }
    override fun toString(): String {
        val printer = PrettyPrinter().singleLine()
        print(printer)
        return printer.toString()
    }
}
