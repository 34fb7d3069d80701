/*
 * Aliases the JDK logger and adds a warn helper logging at WARNING.
 */
package com.jetbrains.app.logger

import java.util.logging.Level

public typealias Logger = java.util.logging.Logger

public fun Logger.warn(message: String, throwable: Throwable) {
    log(Level.WARNING, message, throwable)
}
