/*
 * Holds an editor-version value whose type id this side does not recognise, keeping its raw bytes
 * so it can be written back out. Instances come only from the internal constructor. The
 * marshaller's read always throws, and its write emits the stored bytes raw.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.IUnknownInstance
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.util.string.PrettyPrinter
import kotlin.reflect.KClass

class RdAbstractEditorVersion_Unknown internal constructor(
  override val unknownId: RdId,
  val unknownBytes: ByteArray
) : RdAbstractEditorVersion(), IUnknownInstance {
  companion object : IMarshaller<RdAbstractEditorVersion_Unknown> {
    override val _type: KClass<RdAbstractEditorVersion_Unknown> = RdAbstractEditorVersion_Unknown::class
    override val id: RdId get() = RdId(6048799206547399663)
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): RdAbstractEditorVersion_Unknown {
      throw NotImplementedError("Unknown instances should not be read via serializer")
    }
    
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RdAbstractEditorVersion_Unknown) {
      buffer.writeByteArrayRaw(value.unknownBytes)
    }
  }
  
  
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Equality looks only at the runtime class, so any two instances compare equal. This is
    // consistent with the constant hash of 0.
    if (other?.javaClass != javaClass) return false
    return true
  }
  override fun hashCode(): Int {
    return 0
  }
  override fun print(printer: PrettyPrinter) {
    printer.println("RdAbstractEditorVersion_Unknown (")
    printer.print(")")
  }
  override fun toString(): String {
    val printer = PrettyPrinter().singleLine()
    print(printer)
    return printer.toString()
  }
}
