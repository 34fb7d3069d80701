package com.jetbrains.app.daemon.client

/**
 * Outcome of one connection attempt, handed to [DaemonEventReporter.reportConnectionAttempt].
 */
public class DaemonConnectionResult
