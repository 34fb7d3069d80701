// Stand-in for the protocol library's serialization context, which is not fetched: only what the model files call.
package com.jetbrains.rd.framework

/**
 * Holds the intern tables of one connection, one per intern key: what this side has written and
 * what it has read.
 */
class SerializationCtx {
    internal val writtenIds = HashMap<String, HashMap<Any, Int>>()
    internal val readValues = HashMap<String, HashMap<Int, Any>>()
}

/**
 * The first write of a value under [internKey] sends a flag, a new id and the value; later writes
 * of the same value send the flag and the id alone.
 */
fun <T : Any> SerializationCtx.writeInterned(
    buffer: AbstractBuffer,
    value: T,
    internKey: String,
    writeValue: (SerializationCtx, AbstractBuffer, T) -> Unit,
) {
    val ids = writtenIds.getOrPut(internKey) { HashMap() }
    val known = ids[value]
    buffer.writeBoolean(known == null)
    if (known != null) {
        buffer.writeInt(known)
    } else {
        val id = ids.size
        ids[value] = id
        buffer.writeInt(id)
        writeValue(this, buffer, value)
    }
}

fun <T : Any> SerializationCtx.readInterned(
    buffer: AbstractBuffer,
    internKey: String,
    readValue: (SerializationCtx, AbstractBuffer) -> T,
): T {
    val values = readValues.getOrPut(internKey) { HashMap() }
    val isNew = buffer.readBoolean()
    val id = buffer.readInt()
    @Suppress("UNCHECKED_CAST")
    if (!isNew) return values.getValue(id) as T
    return readValue(this, buffer).also { values[id] = it }
}
