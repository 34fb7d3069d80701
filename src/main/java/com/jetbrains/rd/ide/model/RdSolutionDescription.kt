/*
 * Abstract printable, identified base type whose subtypes must supply their own deep copy.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.base.RdIdHolder
import com.jetbrains.rd.util.string.IPrintable

abstract class RdSolutionDescription : RdIdHolder(), IPrintable {
    abstract fun deepClone(): RdSolutionDescription
}
