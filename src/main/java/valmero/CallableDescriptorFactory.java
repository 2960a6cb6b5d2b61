package valmero;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData;

/**
 * The parameter is named callableId but is typed as ClassId.
 */
public interface CallableDescriptorFactory {
  public ClassData createDescriptor(ClassId callableId);
}
