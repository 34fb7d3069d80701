/*
 * Describes a workspace by a required path and title, plus optional product codes and a
 * last-modified number. Both optional fields default to null, so serialized input may leave them
 * out. Equality and hashing compare all four fields, and a null field adds 0 to the hash. The
 * builder needs path and title set before build(), but leaves the optional fields null unless they
 * are assigned.
 */
package com.jetbrains.app.daemon.endpoints.intellij.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class UpsertedIntellijWorkspace(
	@SerialName("path")
	val path: String,
	@SerialName("title")
	val title: String,
	@SerialName("productCodes")
	val productCodes: List<String>? = null,
	@SerialName("lastModified")
	val lastModified: Long? = null,
) {
	override fun toString() = buildString {
		append("UpsertedIntellijWorkspace(")
		append("path=$path, ")
		append("title=$title, ")
		append("productCodes=$productCodes, ")
		append("lastModified=$lastModified")
		append(")")
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is UpsertedIntellijWorkspace) return false
		if (path != other.path) return false
		if (title != other.title) return false
		if (productCodes != other.productCodes) return false
		if (lastModified != other.lastModified) return false
		return true
	}

	override fun hashCode(): Int {
		var result = path.hashCode()
		result = 31 * result + title.hashCode()
		// A null list adds 0 here, while an empty list adds its own hashCode of 1, so null and
		// empty product codes usually hash apart and never compare equal.
		result = 31 * result + (productCodes?.hashCode() ?: 0)
		result = 31 * result + (lastModified?.hashCode() ?: 0)
		return result
	}

	class Builder internal constructor() {
		lateinit var path: String
		lateinit var title: String
		var productCodes: List<String>? = null
		var lastModified: Long? = null

		internal fun build(): UpsertedIntellijWorkspace {
			return UpsertedIntellijWorkspace(
					path = path,
					title = title,
					productCodes = productCodes,
					lastModified = lastModified,
			)
		}
	}
}
