/*
 * Writes protocol models into an in-memory buffer and reads them back, checking their wire layout:
 * interned document ids, a project with its id, an empty command id, and unknown subtypes of undo
 * request and editor version. Writers share ctx; the interning test reads through a fresh context,
 * as the receiving side would with empty tables.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.InMemoryBuffer
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.base.withId
import com.jetbrains.rd.framework.writeNullable
import com.jetbrains.rd.util.string.PrettyPrinter
import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertIs
import kotlin.test.assertNotEquals
import kotlin.test.assertTrue

class ProtocolModelTest {
    private val ctx = SerializationCtx()
    /**
     * Each test writes from position 0 and sets position back to read what it wrote.
     */
    private val buffer = InMemoryBuffer()

    @Test
    fun `document ids read back with a repeated descriptor sent as an id`() {
        val ids = listOf(RdAbstractDocumentId("a.kt"), RdAbstractDocumentId("a.kt"), RdAbstractDocumentId("b.kt"))
        val ends = ids.map { RdAbstractDocumentId.write(ctx, buffer, it); buffer.position }
        // The repeated "a.kt" is sent as an interned reference without its string, so its write
        // takes fewer bytes than the first one.
        assertTrue(ends[1] - ends[0] < ends[0])
        buffer.position = 0
        // The fresh context starts with empty read tables; reading the first entry fills them,
        // which lets the later reference to "a.kt" resolve.
        val receiver = SerializationCtx()
        assertEquals(ids, ids.map { RdAbstractDocumentId.read(receiver, buffer) })
        assertNotEquals(ids[0], ids[2])
        assertEquals("RdAbstractDocumentId ( descriptor = \"a.kt\" )", ids[0].toString())
    }

    @Test
    fun `a project reads back with its strings and id and a clone drops the id`() {
        // withId sets rdid to 42 on the new project and returns that same project.
        val project = RdCodeWithMeProject("name", "user", "kernel", "/base", "/identity", "Linux").withId(RdId(42))
        RdCodeWithMeProject.write(ctx, buffer, project)
        buffer.position = 0
        val read = RdCodeWithMeProject.read(ctx, buffer)
        val printed = PrettyPrinter().also(read::print).toString()
        assertEquals(
            """
            |RdCodeWithMeProject (
            |  projectName = "name"
            |  hostUserName = "user"
            |  kernelProjectId = "kernel"
            |  hostProjectBasePath = "/base"
            |  hostProjectIdentityPath = "/identity"
            |  hostOsName = "Linux"
            |)
            """.trimMargin(),
            printed,
        )
        assertEquals(RdId(42), read.rdid)
        val clone = read.deepClone()
        assertEquals(printed, PrettyPrinter().also(clone::print).toString())
        // The clone prints the same fields, but its rdid differs from the 42 that was read back.
        assertNotEquals(read.rdid, clone.rdid)
    }

    @Test
    fun `a command id is written as no bytes`() {
        // RdCmdId carries no data: write leaves position at 0, and read consumes nothing yet still
        // returns an equal instance.
        RdCmdId.write(ctx, buffer, RdCmdId())
        assertEquals(0, buffer.position)
        assertEquals(RdCmdId(), RdCmdId.read(ctx, buffer))
        assertEquals(0, buffer.position)
    }

    @Test
    fun `an unknown undo request keeps exactly the bytes after its project id`() {
        val extra = byteArrayOf(1, 2, 3)
        for (projectId in listOf(RdProjectId(7), null)) {
            // Four bytes go ahead of the instance so it begins at a nonzero start; on the second
            // pass start also follows the first pass's bytes.
            buffer.writeInt(-1)
            val start = buffer.position
            buffer.writeNullable(projectId) { RdProjectId.write(ctx, buffer, it) }
            buffer.writeByteArrayRaw(extra)
            val end = buffer.position
            buffer.position = start
            // size covers the nullable project id and the extra bytes: for RdProjectId(7) it is 1
            // flag + 4 int + 3 = 8, for null 1 + 3 = 4; reading ends exactly at end.
            val request = RdAbstractUndoRequest.readUnknownInstance(ctx, buffer, RdId(5), end - start)
            assertIs<RdAbstractUndoRequest_Unknown>(request)
            assertEquals(projectId, request.undoProjectId)
            assertContentEquals(extra, request.unknownBytes)
            assertEquals(end, buffer.position)
        }
    }

    @Test
    fun `an unknown editor version is written back byte for byte and not read by its marshaller`() {
        val bytes = byteArrayOf(9, 8, 7, 6)
        buffer.writeByteArrayRaw(bytes)
        buffer.position = 0
        // All four bytes become the unknown bytes because size covers the whole object.
        val version = RdAbstractEditorVersion.readUnknownInstance(ctx, buffer, RdId(3), bytes.size)
        assertIs<RdAbstractEditorVersion_Unknown>(version)
        val out = InMemoryBuffer()
        RdAbstractEditorVersion_Unknown.write(ctx, out, version)
        assertEquals(bytes.size, out.position)
        out.position = 0
        assertContentEquals(bytes, ByteArray(bytes.size).also(out::readByteArrayRaw))
        // Reading through the unknown type's own marshaller throws NotImplementedError; such
        // objects come only from readUnknownInstance.
        assertFailsWith<NotImplementedError> { RdAbstractEditorVersion_Unknown.read(ctx, out) }
    }
}
