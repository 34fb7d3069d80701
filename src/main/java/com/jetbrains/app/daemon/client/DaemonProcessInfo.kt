package com.jetbrains.app.daemon.client

/**
 * Identifies a daemon process.
 *
 * @param version version of the daemon
 * @param processToken unique identifier of the daemon process
 */
public data class DaemonProcessInfo(
    public val version: String,
    public val processToken: String,
)
