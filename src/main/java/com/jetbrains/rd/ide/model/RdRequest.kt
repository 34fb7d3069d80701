/*
 * Abstract base type for requests; it declares no members or behavior.
 */
package com.jetbrains.rd.ide.model

abstract class RdRequest
