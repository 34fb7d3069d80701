package com.jetbrains.app.daemon.client

/**
 * Build-time metadata of the daemon client.
 */
public object BuildInfo {
    /**
     * Version of the daemon-client artifact.
     */
    public val VERSION: String = "0.8.6627"
}
