/*
 * Holds the command run to launch a daemon, its exit code and its captured output lines, with
 * value equality over all three fields.
 */
package com.jetbrains.app.daemon.client

import com.jetbrains.app.daemon.shared.DaemonExitCode

public class DaemonLaunchResult(
    public val command: String,
    public val exitCode: DaemonExitCode,
    public val output: List<String>
) {
    override fun equals(other: Any?): Boolean =
        this === other || other is DaemonLaunchResult &&
            command == other.command &&
            exitCode == other.exitCode &&
            output == other.output

    /**
     * Combines the three field hashes with multiplier 31, using the same fields that equals
     * compares.
     */
    override fun hashCode(): Int {
        var result = command.hashCode()
        result = 31 * result + exitCode.hashCode()
        result = 31 * result + output.hashCode()
        return result
    }
}
