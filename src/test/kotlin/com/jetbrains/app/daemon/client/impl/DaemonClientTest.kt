/*
 * Tests daemon event reporters alone and composed, and checks that launch results compare by
 * value. Recorder appends named events to a shared list so order across reporters can be checked,
 * Failing throws from its start callback, and reportAll fires the four callbacks in a fixed order.
 * Warnings from the composite land in records through an anonymous logger whose single handler
 * captures them.
 */
package com.jetbrains.app.daemon.client.impl

import com.jetbrains.app.daemon.client.DaemonConnectionResult
import com.jetbrains.app.daemon.client.DaemonEventReporter
import com.jetbrains.app.daemon.client.DaemonLaunchResult
import com.jetbrains.app.daemon.client.DaemonProcessInfo
import com.jetbrains.app.daemon.shared.DaemonExitCode
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogRecord
import java.util.logging.Logger
import kotlin.test.Test
import kotlin.test.assertContains
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertIs
import kotlin.test.assertNotEquals
import kotlin.test.assertSame
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.uuid.Uuid

class DaemonClientTest {
    private val iterationId = Uuid.random()
    private val process = DaemonProcessInfo("1.0", "token")
    private val records = mutableListOf<LogRecord>()
    /**
     * Parent handlers are off so captured records do not also go to the console, and records holds
     * only what this logger receives.
     */
    private val logger = Logger.getAnonymousLogger().apply {
        useParentHandlers = false
        addHandler(object : Handler() {
            override fun publish(record: LogRecord) { records += record }
            override fun flush() {}
            override fun close() {}
        })
    }

    /**
     * Each callback appends the reporter's name and the event, so one shared list shows both which
     * reporter ran and in what order.
     */
    private class Recorder(val name: String, val events: MutableList<String>) : DaemonEventReporter {
        override fun onDaemonClientStarted(requiredVersion: String) { events += "$name started" }
        override fun reportConnectionAttempt(
            iteration: Int, iterationId: Uuid, attempt: Int, source: DaemonEventReporter.LaunchSource, subAttempt: Int,
            beforeAttemptDuration: Duration, attemptDuration: Duration, result: DaemonConnectionResult,
        ) { events += "$name attempt" }
        override fun reportConnected(iteration: Int, iterationId: Uuid, downtime: Duration, attempts: Int, connectedTo: DaemonProcessInfo) {
            events += "$name connected"
        }
        override fun reportDisconnected(iteration: Int, iterationId: Uuid, uptime: Duration, disconnectedFrom: DaemonProcessInfo) {
            events += "$name disconnected"
        }
    }

    /**
     * Overrides only the start callback; the other callbacks use the interface's default bodies,
     * as the single-override test relies on.
     */
    private class Failing(val failure: Throwable) : DaemonEventReporter {
        override fun onDaemonClientStarted(requiredVersion: String) = throw failure
    }

    /**
     * Fires start, attempt, connected and disconnected once each, in that order, with fixed
     * arguments.
     */
    private fun DaemonEventReporter.reportAll() {
        onDaemonClientStarted("1.0")
        reportConnectionAttempt(1, iterationId, 1, DaemonEventReporter.LaunchSource.BUNDLED, 0, 1.seconds, 2.seconds, DaemonConnectionResult())
        reportConnected(1, iterationId, 3.seconds, 1, process)
        reportDisconnected(1, iterationId, 4.seconds, process)
    }

    @Test
    fun `a reporter gets the one callback it overrides and ignores the rest`() {
        var received: DaemonProcessInfo? = null
        val reporter = object : DaemonEventReporter {
            override fun reportConnected(iteration: Int, iterationId: Uuid, downtime: Duration, attempts: Int, connectedTo: DaemonProcessInfo) {
                received = connectedTo
            }
        }
        reporter.reportAll()
        assertEquals(process, received)
    }

    @Test
    fun `composed reporters get every event in order`() {
        val events = mutableListOf<String>()
        composeEventReporter(logger, Recorder("a", events), listOf(Recorder("b", events), Recorder("c", events))).reportAll()
        // Expected order is event-major: "a started", "b started", "c started", then "a attempt"
        // and so on, so every reporter gets one event before any gets the next.
        val expected = listOf("started", "attempt", "connected", "disconnected").flatMap { event -> listOf("a", "b", "c").map { "$it $event" } }
        assertEquals(expected, events)
    }

    @Test
    fun `the main reporter alone comes back itself and a composite of one is rejected`() {
        val main = Recorder("a", mutableListOf())
        assertSame(main, composeEventReporter(logger, main, emptyList()))
        // Building the composite directly from one reporter throws IllegalArgumentException, while
        // composeEventReporter with an empty extra list returns the main reporter unwrapped.
        assertFailsWith<IllegalArgumentException> { CompositeDaemonEventReporter(listOf(main), logger) }
    }

    @Test
    fun `an exception is logged and later reporters go on while an error stops them`() {
        val events = mutableListOf<String>()
        // The main reporter throws IllegalStateException; the composite logs exactly one WARNING
        // whose message names the failing class and whose thrown is that exception, then still
        // calls b.
        composeEventReporter(logger, Failing(IllegalStateException("down")), listOf(Recorder("b", events))).onDaemonClientStarted("1.0")
        assertEquals(listOf("b started"), events)
        val record = records.single()
        assertEquals(Level.WARNING, record.level)
        assertContains(record.message, "Failing")
        assertIs<IllegalStateException>(record.thrown)

        // LinkageError is an Error rather than an Exception, so it leaves the composite and c
        // never records anything.
        assertFailsWith<LinkageError> {
            composeEventReporter(logger, Failing(LinkageError("broken")), listOf(Recorder("c", events))).onDaemonClientStarted("1.0")
        }
        assertEquals(listOf("b started"), events)
    }

    @Test
    fun `launch results are equal and hashed by value`() {
        // Results built from equal command, exit code and output lines are equal and hash alike;
        // changing only the exit code makes them unequal.
        val result = DaemonLaunchResult("daemon start", DaemonExitCode(0), listOf("ready"))
        val same = DaemonLaunchResult("daemon start", DaemonExitCode(0), listOf("ready"))
        assertEquals(result, same)
        assertEquals(result.hashCode(), same.hashCode())
        assertNotEquals(result, DaemonLaunchResult("daemon start", DaemonExitCode(1), listOf("ready")))
    }
}
