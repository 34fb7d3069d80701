package com.jetbrains.app.daemon.client.impl

import com.jetbrains.app.daemon.client.DaemonEventReporter
import com.jetbrains.app.logger.Logger

/**
 * Composes multiple event reporters into a single one.
 */
internal fun composeEventReporter(
    daemonLogger: Logger,
    reporter: DaemonEventReporter,
    eventReporters: List<DaemonEventReporter>,
) = if (eventReporters.isEmpty()) reporter else CompositeDaemonEventReporter(listOf(reporter) + eventReporters, daemonLogger)
