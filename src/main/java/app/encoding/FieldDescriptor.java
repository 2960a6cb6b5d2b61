/*
 * Descriptor for one encoded field: a name plus a map from annotation classes to annotation
 * instances, from which getAnnotation fetches a value by type. equals and hashCode cover both
 * parts. The map is stored as it was passed in.
 */
package app.encoding;

import app.camera.StateLabels;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String str, Map<Class<?>, Object> map) {
        this.name = str;
        this.properties = map;
    }

    public static FieldDescriptor of(String str) {
        // With an empty property map, getAnnotation returns null for every class.
        return new FieldDescriptor(str, Collections.emptyMap());
    }

    public final <T extends Annotation> T getAnnotation(Class<T> cls) {
        // Unchecked cast that relies on the value stored under cls being an instance of cls. It
        // returns null when there is no entry.
        return (T) this.properties.get(cls);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor fieldDescriptor = (FieldDescriptor) obj;
        return this.name.equals(fieldDescriptor.name) && this.properties.equals(fieldDescriptor.properties);
    }

    @Override
    public final int hashCode() {
        // Hashes both fields, so descriptors that are equal hash alike. For example, of("id")
        // hashes to "id".hashCode() * 31, because an empty map hashes to 0.
        return this.properties.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = StateLabels.newBuilderWith("FieldDescriptor{name=");
        builder.append(this.name);
        builder.append(", properties=");
        // Only the property values are printed, not their class keys.
        builder.append(this.properties.values());
        builder.append("}");
        return builder.toString();
    }
}
