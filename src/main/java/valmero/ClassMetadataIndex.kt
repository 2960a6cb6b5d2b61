/*
 * Indexes the class protos of a metadata package fragment by class id, once, at construction. A
 * lookup then builds class data from the shared nameResolver, containerSource and a source element
 * from the supplied lookup function.
 */
package valmero

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement as ClassSource
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Class as ProtoClass
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.PackageFragment as ClassListProto
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion as ContainerSource
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.name.ClassId as NavConfiguration
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData as ClassContext
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.NameResolverUtilKt.getClassId

class ClassMetadataIndex(
    proto: ClassListProto,
    val nameResolver: NameResolver,
    val containerSource: ContainerSource,
    private val classLookup: (NavConfiguration) -> ClassSource,
) : CallableDescriptorFactory {
    /**
     * Each key is resolved from the proto's fqName through nameResolver. If two protos resolve to
     * the same id, associateBy keeps the last one.
     */
    val classProtosById: Map<NavConfiguration, ProtoClass> =
        proto.class_List.associateBy { getClassId(nameResolver, it.fqName) }

    override fun createDescriptor(classId: NavConfiguration): ClassContext? {
        // Unknown ids return null without calling classLookup, so it runs only for ids present in
        // the index.
        val classProto = classProtosById[classId] ?: return null
        return ClassContext(
            nameResolver,
            classProto,
            containerSource,
            classLookup(classId)
        )
    }
}
