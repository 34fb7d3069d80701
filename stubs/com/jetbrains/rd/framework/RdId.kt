// Stand-in for the protocol library's id, which is not fetched: only what the model files call.
package com.jetbrains.rd.framework

data class RdId(val hash: Long) {
    fun write(buffer: AbstractBuffer) = buffer.writeLong(hash)

    companion object {
        fun read(buffer: AbstractBuffer): RdId = RdId(buffer.readLong())
    }
}
