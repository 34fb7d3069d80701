// Stand-in for the protocol library's base of identified objects, which is not fetched: only what the model files call.
package com.jetbrains.rd.framework.base

import com.jetbrains.rd.framework.RdId

abstract class RdIdHolder {
    var rdid: RdId = RdId(0)
}

fun <T : RdIdHolder> T.withId(id: RdId): T = apply { rdid = id }
