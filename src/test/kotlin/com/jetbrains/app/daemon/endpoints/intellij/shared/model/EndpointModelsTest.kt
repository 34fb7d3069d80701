/*
 * Checks that the two endpoint models encode to JSON with the expected keys and decode back equal,
 * and that their builders fail until every required field is set.
 */
package com.jetbrains.app.daemon.endpoints.intellij.shared.model

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNotEquals
import kotlin.test.assertNull

class EndpointModelsTest {
    @Test
    fun `an upsert request goes to JSON and back and is built field by field`() {
        val request = IntellijOpenMethodUpsertRequest("/opt/tool", "Tool", "TL")
        val json = Json.encodeToString(request)
        // Keys appear in declaration order: toolPath, toolName, then productCode.
        assertEquals("""{"toolPath":"/opt/tool","toolName":"Tool","productCode":"TL"}""", json)
        assertEquals(request, Json.decodeFromString<IntellijOpenMethodUpsertRequest>(json))
        assertEquals("IntellijOpenMethodUpsertRequest(toolPath=/opt/tool, toolName=Tool, productCode=TL)", request.toString())

        val builder = IntellijOpenMethodUpsertRequest.Builder().apply { toolPath = "/opt/tool"; toolName = "Tool" }
        // build reads the unset productCode, which throws UninitializedPropertyAccessException
        // until it is assigned.
        assertFailsWith<UninitializedPropertyAccessException> { builder.build() }
        builder.productCode = "TL"
        assertEquals(request, builder.build())
    }

    @Test
    fun `a workspace goes to JSON and back`() {
        val workspace = UpsertedIntellijWorkspace("/p", "P", listOf("IU", "PY"), 5)
        val json = Json.encodeToString(workspace)
        assertEquals("""{"path":"/p","title":"P","productCodes":["IU","PY"],"lastModified":5}""", json)
        assertEquals(workspace, Json.decodeFromString<UpsertedIntellijWorkspace>(json))
    }

    @Test
    fun `a workspace decodes without its optional keys but not without path`() {
        // Missing productCodes and lastModified decode to null, while a missing path fails with
        // SerializationException, so path is required and the other two are optional.
        val workspace = Json.decodeFromString<UpsertedIntellijWorkspace>("""{"path":"/p","title":"P"}""")
        assertNull(workspace.productCodes)
        assertNull(workspace.lastModified)
        assertFailsWith<SerializationException> { Json.decodeFromString<UpsertedIntellijWorkspace>("""{"title":"P"}""") }
    }

    @Test
    fun `a built workspace is unequal to one with its product codes in another order`() {
        // title is left unset, so build fails until it is assigned; productCodes need not be set
        // for build to succeed.
        val builder = UpsertedIntellijWorkspace.Builder().apply { path = "/p"; productCodes = listOf("IU", "PY") }
        assertFailsWith<UninitializedPropertyAccessException> { builder.build() }
        builder.title = "P"
        assertEquals(UpsertedIntellijWorkspace("/p", "P", listOf("IU", "PY")), builder.build())
        // List equality depends on order, so reversed product codes make the workspaces unequal.
        assertNotEquals(UpsertedIntellijWorkspace("/p", "P", listOf("PY", "IU")), builder.build())
    }
}
