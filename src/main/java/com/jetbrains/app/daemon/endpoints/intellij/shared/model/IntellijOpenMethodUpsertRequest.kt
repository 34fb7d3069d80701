/*
 * Holds the three required strings of an upsert request, serialized by kotlinx.serialization under
 * keys equal to the property names. Equality, hashing and toString all cover the same three
 * fields, so two requests with matching values can stand in for each other as map or set keys. The
 * nested builder lets code in the same module assign the fields one at a time and then call
 * build().
 */
package com.jetbrains.app.daemon.endpoints.intellij.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class IntellijOpenMethodUpsertRequest(
	@SerialName("toolPath")
	val toolPath: String,
	@SerialName("toolName")
	val toolName: String,
	@SerialName("productCode")
	val productCode: String,
) {
	override fun toString() = buildString {
		append("IntellijOpenMethodUpsertRequest(")
		append("toolPath=$toolPath, ")
		append("toolName=$toolName, ")
		append("productCode=$productCode")
		append(")")
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is IntellijOpenMethodUpsertRequest) return false
		if (toolPath != other.toolPath) return false
		if (toolName != other.toolName) return false
		if (productCode != other.productCode) return false
		return true
	}

	override fun hashCode(): Int {
		var result = toolPath.hashCode()
		result = 31 * result + toolName.hashCode()
		result = 31 * result + productCode.hashCode()
		return result
	}

	class Builder internal constructor() {
		lateinit var toolPath: String
		lateinit var toolName: String
		lateinit var productCode: String

		/**
		 * Reads each lateinit field, so if any was never assigned, Kotlin throws
		 * UninitializedPropertyAccessException instead of returning a request.
		 */
		internal fun build(): IntellijOpenMethodUpsertRequest {
			return IntellijOpenMethodUpsertRequest(
					toolPath = toolPath,
					toolName = toolName,
					productCode = productCode,
			)
		}
	}
}
