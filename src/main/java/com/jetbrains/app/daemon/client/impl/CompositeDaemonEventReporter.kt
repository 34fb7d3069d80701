/*
 * Sends each daemon event to a list of reporters, calling them in list order. If one reporter
 * throws, the failure is logged as a warning and does not stop the others or reach the caller. The
 * construction check needs at least two reporters, and composeEventReporter returns a lone
 * reporter directly rather than wrapping it.
 */
package com.jetbrains.app.daemon.client.impl

import com.jetbrains.app.daemon.client.DaemonConnectionResult
import com.jetbrains.app.daemon.client.DaemonEventReporter
import com.jetbrains.app.daemon.client.DaemonProcessInfo
import com.jetbrains.app.logger.Logger
import com.jetbrains.app.logger.warn
import kotlin.time.Duration
import kotlin.uuid.Uuid

internal class CompositeDaemonEventReporter(
    private val reporters: List<DaemonEventReporter>,
    private val logger: Logger,
) : DaemonEventReporter {
    init {
        // Throws IllegalArgumentException for zero or one reporter. For example, a list of one
        // gives the message "At least 2 reporters must be provided, got 1".
        require(reporters.size > 1) {
            "At least 2 reporters must be provided, got ${reporters.size}"
        }
    }

    /**
     * Only Exception is caught, so an Error such as OutOfMemoryError still propagates and skips
     * the remaining reporters.
     */
    override fun onDaemonClientStarted(requiredVersion: String) = reporters.forEach {
        try {
            it.onDaemonClientStarted(requiredVersion)
        } catch (e: Exception) {
            logger.warn("Reporter ${it.javaClass.simpleName} failed to report client start", e)
        }
    }

    /**
     * Passes every argument unchanged to each reporter.
     */
    override fun reportConnectionAttempt(
        iteration: Int,
        iterationId: Uuid,
        attempt: Int,
        source: DaemonEventReporter.LaunchSource,
        subAttempt: Int,
        beforeAttemptDuration: Duration,
        attemptDuration: Duration,
        result: DaemonConnectionResult,
    ) = reporters.forEach {
        try {
            it.reportConnectionAttempt(
                iteration,
                iterationId,
                attempt,
                source,
                subAttempt,
                beforeAttemptDuration,
                attemptDuration,
                result,
            )
        } catch (e: Exception) {
            logger.warn("Reporter ${it.javaClass.simpleName} failed to report connection attempt", e)
        }
    }

    override fun reportConnected(
        iteration: Int,
        iterationId: Uuid,
        downtime: Duration,
        attempts: Int,
        connectedTo: DaemonProcessInfo,
    ) = reporters.forEach {
        try {
            it.reportConnected(iteration, iterationId, downtime, attempts, connectedTo)
        } catch (e: Exception) {
            logger.warn("Reporter ${it.javaClass.simpleName} failed to report connected", e)
        }
    }

    /**
     * Uses the same per-reporter isolation as the methods above, and the class name in the warning
     * shows which reporter failed.
     */
    override fun reportDisconnected(
        iteration: Int,
        iterationId: Uuid,
        uptime: Duration,
        disconnectedFrom: DaemonProcessInfo,
    ) = reporters.forEach {
        try {
            it.reportDisconnected(iteration, iterationId, uptime, disconnectedFrom)
        } catch (e: Exception) {
            logger.warn("Reporter ${it.javaClass.simpleName} failed to report disconnected", e)
        }
    }
}
