/*
 * Carries six strings describing a project and its host as a serializable entity. The marshaller
 * writes the entity's rd id first and then the six strings. read consumes them in that same order
 * and then attaches the id with withId, so any change to the fields must update both methods
 * together. print gives an indented multi-line dump, and deepClone builds a separate instance from
 * the same field values.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.base.withId
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

class RdCodeWithMeProject(val projectName: String, val hostUserName: String, val kernelProjectId: String, val hostProjectBasePath: String, val hostProjectIdentityPath: String, val hostOsName: String) : RdSolutionDescription() {
    companion object : IMarshaller<RdCodeWithMeProject> {
        override val _type: KClass<RdCodeWithMeProject> = RdCodeWithMeProject::class
        override val id: RdId get() = RdId(8347921413164556329)
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): RdCodeWithMeProject {
          // The id is read before the fields because write emits value.rdid first. Reading the
          // strings first would misalign every value that follows.
          val rdid = RdId.read(buffer)
          val projectName = buffer.readString()
          val hostUserName = buffer.readString()
          val kernelProjectId = buffer.readString()
          val hostProjectBasePath = buffer.readString()
          val hostProjectIdentityPath = buffer.readString()
          val hostOsName = buffer.readString()
          return RdCodeWithMeProject(projectName, hostUserName, kernelProjectId, hostProjectBasePath, hostProjectIdentityPath, hostOsName).withId(rdid)
        }
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RdCodeWithMeProject) {
          value.rdid.write(buffer)
          buffer.writeString(value.projectName)
          buffer.writeString(value.hostUserName)
          buffer.writeString(value.kernelProjectId)
          buffer.writeString(value.hostProjectBasePath)
          buffer.writeString(value.hostProjectIdentityPath)
          buffer.writeString(value.hostOsName)
        }
        
    }
    
    
    override fun print(printer: PrettyPrinter) {
        printer.println("RdCodeWithMeProject (")
        printer.indent {
            print("projectName = "); projectName.print(printer); println()
            print("hostUserName = "); hostUserName.print(printer); println()
            print("kernelProjectId = "); kernelProjectId.print(printer); println()
            print("hostProjectBasePath = "); hostProjectBasePath.print(printer); println()
            print("hostProjectIdentityPath = "); hostProjectIdentityPath.print(printer); println()
            print("hostOsName = "); hostOsName.print(printer); println()
        }
        printer.print(")")
    }
    /**
     * Strings are immutable, so reusing the same references is enough for a deep copy. The copy is
     * not given the original's rd id, since withId is not called here.
     */
    override fun deepClone(): RdCodeWithMeProject {
        return RdCodeWithMeProject(projectName, hostUserName, kernelProjectId, hostProjectBasePath, hostProjectIdentityPath, hostOsName)
    }
}
