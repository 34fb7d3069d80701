/*
 * Abstract printable base type for document identifiers; it adds no members.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.string.IPrintable

abstract class RdDocumentId : IPrintable
