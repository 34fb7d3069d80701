// Stand-in for the protocol library's buffer, which is not fetched: only what the model files call.
package com.jetbrains.rd.framework

import java.nio.ByteBuffer

/**
 * Reads and writes at [position]; numbers are big-endian, a string is its UTF-8 length then its bytes.
 */
abstract class AbstractBuffer {
    abstract var position: Int
    abstract fun writeByteArrayRaw(array: ByteArray)
    abstract fun readByteArrayRaw(array: ByteArray)

    fun writeBoolean(value: Boolean) = writeByteArrayRaw(byteArrayOf(if (value) 1 else 0))
    fun readBoolean(): Boolean = ByteArray(1).also(::readByteArrayRaw)[0] != 0.toByte()
    fun writeInt(value: Int) = writeByteArrayRaw(ByteBuffer.allocate(Int.SIZE_BYTES).putInt(value).array())
    fun readInt(): Int = ByteBuffer.wrap(ByteArray(Int.SIZE_BYTES).also(::readByteArrayRaw)).int
    fun writeLong(value: Long) = writeByteArrayRaw(ByteBuffer.allocate(Long.SIZE_BYTES).putLong(value).array())
    fun readLong(): Long = ByteBuffer.wrap(ByteArray(Long.SIZE_BYTES).also(::readByteArrayRaw)).long

    fun writeString(value: String) {
        val bytes = value.toByteArray(Charsets.UTF_8)
        writeInt(bytes.size)
        writeByteArrayRaw(bytes)
    }

    fun readString(): String = String(ByteArray(readInt()).also(::readByteArrayRaw), Charsets.UTF_8)
}

/** A buffer in memory that grows as it is written; set [position] back to read it. */
class InMemoryBuffer : AbstractBuffer() {
    private var data = ByteArray(64)
    override var position = 0

    override fun writeByteArrayRaw(array: ByteArray) {
        if (position + array.size > data.size) data = data.copyOf(maxOf(2 * data.size, position + array.size))
        array.copyInto(data, position)
        position += array.size
    }

    override fun readByteArrayRaw(array: ByteArray) {
        data.copyInto(array, 0, position, position + array.size)
        position += array.size
    }
}

/** A flag for presence, then the value when there is one. */
inline fun <T : Any> AbstractBuffer.readNullable(read: () -> T): T? = if (readBoolean()) read() else null

inline fun <T : Any> AbstractBuffer.writeNullable(value: T?, write: (T) -> Unit) {
    writeBoolean(value != null)
    if (value != null) write(value)
}
