package valmero

import descriptors.ClassSource
import metadata.ContainerSource
import metadata.NameResolver
import names.getClassId
import proto.ClassListProto
import proto.ProtoClass
import text.filter.NavConfiguration

class ClassMetadataIndex(
    proto: ClassListProto,
    val nameResolver: NameResolver,
    val containerSource: ContainerSource,
    private val classLookup: (NavConfiguration) -> ClassSource?,
) : CallableDescriptorFactory {
    /**
     * associateBy keeps the last proto when two resolve to the same class id.
     */
    val classProtosById: Map<NavConfiguration, ProtoClass> =
        proto.classList.associateBy { getClassId(nameResolver, it.fqName) }

    override fun createDescriptor(classId: NavConfiguration): ClassContext? {
        // An id with no proto gives null instead of throwing, and classLookup is then never
        // called.
        val classProto = classProtosById[classId] ?: return null
        return ClassContext(
            nameResolver = nameResolver,
            protoClass = classProto,
            containerSource = containerSource,
            descriptorLookup = classLookup(classId)
        )
    }
}
