/*
 * Defines callbacks that a daemon client can fire over its lifecycle: client start, each
 * connection attempt, a successful connection and a disconnection. Every method has an empty
 * default body, so an implementation overrides only the events it needs.
 */
package com.jetbrains.app.daemon.client

import kotlin.time.Duration
import kotlin.uuid.Uuid

public interface DaemonEventReporter {
    public fun onDaemonClientStarted(requiredVersion: String) {}

    public fun reportConnectionAttempt(
        iteration: Int,
        iterationId: Uuid,
        attempt: Int,
        source: LaunchSource,
        subAttempt: Int,
        beforeAttemptDuration: Duration,
        attemptDuration: Duration,
        result: DaemonConnectionResult,
    ) {}

    public fun reportConnected(
        iteration: Int,
        iterationId: Uuid,
        downtime: Duration,
        attempts: Int,
        connectedTo: DaemonProcessInfo,
    ) {}

    public fun reportDisconnected(
        iteration: Int,
        iterationId: Uuid,
        uptime: Duration,
        disconnectedFrom: DaemonProcessInfo,
    ) {}

    /**
     * Passed as the source of each reported connection attempt.
     */
    public enum class LaunchSource { CURRENT_INSTALLED, BUNDLED }
}
