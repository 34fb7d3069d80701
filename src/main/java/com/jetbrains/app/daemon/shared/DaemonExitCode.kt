package com.jetbrains.app.daemon.shared

/**
 * Exit status of the daemon process, equal by value.
 */
@JvmInline
public value class DaemonExitCode(public val code: Int)
