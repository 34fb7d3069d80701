/*
 * Walks through the daemon client helpers and the model types. It composes a throwing reporter
 * with a printing one, compares launch results, and sends both JSON endpoint models to JSON and
 * back. It then writes several protocol models into one buffer, reads them back in the same order
 * with a fresh context, and finally reads an undo request of unknown subtype.
 */
package example

import com.jetbrains.app.daemon.client.BuildInfo
import com.jetbrains.app.daemon.client.DaemonEventReporter
import com.jetbrains.app.daemon.client.DaemonLaunchResult
import com.jetbrains.app.daemon.client.DaemonProcessInfo
import com.jetbrains.app.daemon.client.impl.composeEventReporter
import com.jetbrains.app.daemon.endpoints.intellij.shared.model.IntellijOpenMethodUpsertRequest
import com.jetbrains.app.daemon.endpoints.intellij.shared.model.UpsertedIntellijWorkspace
import com.jetbrains.app.daemon.shared.DaemonExitCode
import com.jetbrains.rd.framework.InMemoryBuffer
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.base.withId
import com.jetbrains.rd.framework.writeNullable
import com.jetbrains.rd.ide.model.RdAbstractDocumentId
import com.jetbrains.rd.ide.model.RdAbstractUndoRequest
import com.jetbrains.rd.ide.model.RdAbstractUndoRequest_Unknown
import com.jetbrains.rd.ide.model.RdCmdId
import com.jetbrains.rd.ide.model.RdCodeWithMeProject
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.util.string.PrettyPrinter
import java.util.logging.Logger
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.uuid.Uuid
import kotlinx.serialization.json.Json

fun main() {
    // Two reporters composed, the first of which throws; the failure is logged as a warning.
    class Broken : DaemonEventReporter {
        /**
         * Overrides only reportConnected, making it throw, so the composite has to carry on to the
         * next reporter.
         */
        override fun reportConnected(iteration: Int, iterationId: Uuid, downtime: Duration, attempts: Int, connectedTo: DaemonProcessInfo) =
            throw IllegalStateException("broken reporter")
    }
    val printing = object : DaemonEventReporter {
        override fun reportConnected(iteration: Int, iterationId: Uuid, downtime: Duration, attempts: Int, connectedTo: DaemonProcessInfo) =
            println("connected to $connectedTo after $attempts attempts, down for $downtime")
    }
    // Broken is the main reporter and runs first; after its exception is logged, printing still
    // gets the connected event.
    composeEventReporter(Logger.getLogger("example"), Broken(), listOf(printing))
        .reportConnected(1, Uuid.random(), 2.seconds, 3, DaemonProcessInfo(BuildInfo.VERSION, "token-1"))
    val launch = DaemonLaunchResult("daemon --start", DaemonExitCode(0), listOf("ready"))
    // Prints true, since launch results compare by value.
    println("launch results equal: ${launch == DaemonLaunchResult("daemon --start", DaemonExitCode(0), listOf("ready"))}")

    // Both endpoint models to JSON and back.
    val request = IntellijOpenMethodUpsertRequest.Builder().apply {
        toolPath = "/opt/tool/bin/tool.sh"
        toolName = "Tool"
        productCode = "TL"
    }.build()
    val requestJson = Json.encodeToString(request)
    println("$requestJson -> ${Json.decodeFromString<IntellijOpenMethodUpsertRequest>(requestJson)}")
    // lastModified is left to its null default, so the default Json, which skips default values,
    // leaves it out of the output.
    val workspace = UpsertedIntellijWorkspace("/home/me/project", "project", listOf("TL"))
    val workspaceJson = Json.encodeToString(workspace)
    println("$workspaceJson -> ${Json.decodeFromString<UpsertedIntellijWorkspace>(workspaceJson)}")

    // Each protocol model written and read back through the stand-in's buffer.
    val ctx = SerializationCtx()
    val buffer = InMemoryBuffer()
    RdAbstractDocumentId.write(ctx, buffer, RdAbstractDocumentId("src/Main.kt"))
    // The same id written twice through one context goes out the second time as an interned
    // reference.
    RdAbstractDocumentId.write(ctx, buffer, RdAbstractDocumentId("src/Main.kt"))
    val project = RdCodeWithMeProject("project", "me", "kernel-1", "/home/me", "/home/me/project", "Linux").withId(RdId(7))
    RdCodeWithMeProject.write(ctx, buffer, project)
    RdCmdId.write(ctx, buffer, RdCmdId())
    // Reads must follow write order exactly: two document ids, the project, then the command id.
    buffer.position = 0
    // A fresh context, like a peer's, fills its intern table from the first id so the second one
    // resolves.
    val reader = SerializationCtx()
    println("${RdAbstractDocumentId.read(reader, buffer)}, again ${RdAbstractDocumentId.read(reader, buffer)}")
    val readProject = RdCodeWithMeProject.read(reader, buffer)
    // singleLine turns line breaks into spaces so the project prints on one line; rdid comes back
    // as RdId(hash=7).
    println("${PrettyPrinter().singleLine().also(readProject::print)} with ${readProject.rdid}")
    println(RdCmdId.read(reader, buffer))

    val undo = InMemoryBuffer()
    // Lays out an encoded instance: presence flag, the int 3, then two bytes no known subtype
    // describes.
    undo.writeNullable(RdProjectId(3)) { RdProjectId.write(ctx, undo, it) }
    undo.writeByteArrayRaw(byteArrayOf(4, 2))
    // size is 1 + 4 + 2 = 7, the whole encoded instance starting at position 0.
    val size = undo.position
    undo.position = 0
    // The cast holds because the undo request's unknown reader returns
    // RdAbstractUndoRequest_Unknown, with the project id parsed and the two bytes kept.
    val unknown = RdAbstractUndoRequest.readUnknownInstance(ctx, undo, RdId(99), size) as RdAbstractUndoRequest_Unknown
    println("unknown undo request for ${unknown.undoProjectId} keeps ${unknown.unknownBytes.toList()}")
}
