/*
 * Declares static protobuf-lite extension descriptors that attach extra fields to messages of the
 * ProtoBuf metadata schema. Each descriptor names the message it extends, a field number, a wire
 * type and the Java type it yields. All but two yield a list of ProtoBuf.Annotation, read with
 * getExtension on a message of the matching type. A parser fills these fields only if the
 * descriptors are registered in the ExtensionRegistryLite passed to it. For example, a
 * message-typed entry on field 150 is written under tag (150 << 3) | 2 = 1202, which is the varint
 * bytes 0xB2 0x09.
 */
package app.proto.extensions;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat;

/**
 * Extension descriptors attached to several proto message types, mostly lists of ProtoBuf.Annotation.
 * Extension numbers only need to be unique per extended message, so 150 recurs across different
 * containers without conflict.
 */
public final class MessageExtensions {

    /**
     * Singular INT32 on ProtoBuf.Package at 151, so it needs no message default, and reading it
     * from a Package that lacks the field yields 0. Its tag is (151 << 3) | 0 = 1208, which is the
     * bytes 0xB8 0x09.
     */
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Package, Integer> pageNumberExtension = GeneratedMessageLite.newSingularGeneratedExtension(
            ProtoBuf.Package.getDefaultInstance(),
            0,
            null,
            null,
            151,
            WireFormat.FieldType.INT32,
            Integer.class
    );

    /**
     * Repeated on ProtoBuf.Class; the false flag marks the list unpacked, so each annotation is
     * written as its own tagged field, and an absent field reads as an empty list.
     */
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Class, List<ProtoBuf.Annotation>> messagesExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
            ProtoBuf.Class.getDefaultInstance(),
            ProtoBuf.Annotation.getDefaultInstance(),
            null,
            150,
            WireFormat.FieldType.MESSAGE,
            false,
            ProtoBuf.Annotation.class
    );

    /**
     * Same form on ProtoBuf.Constructor; passing it to a message of another type fails the
     * library's containing-type check with IllegalArgumentException.
     */
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Constructor, List<ProtoBuf.Annotation>> itemsExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
            ProtoBuf.Constructor.getDefaultInstance(),
            ProtoBuf.Annotation.getDefaultInstance(),
            null,
            150,
            WireFormat.FieldType.MESSAGE,
            false,
            ProtoBuf.Annotation.class
    );

    /**
     * On ProtoBuf.Function; the annotations come back in the order they were written.
     */
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Function, List<ProtoBuf.Annotation>> parcelsExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
            ProtoBuf.Function.getDefaultInstance(),
            ProtoBuf.Annotation.getDefaultInstance(),
            null,
            150,
            WireFormat.FieldType.MESSAGE,
            false,
            ProtoBuf.Annotation.class
    );

    /**
     * ProtoBuf.Property carries four entries, numbered 150, 152, 153 and 151. These numbers
     * must stay distinct from each other, or two of them would compete for the same tag on that
     * message.
     */
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Property, List<ProtoBuf.Annotation>> parcelStatusExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
            ProtoBuf.Property.getDefaultInstance(),
            ProtoBuf.Annotation.getDefaultInstance(),
            null,
            150,
            WireFormat.FieldType.MESSAGE,
            false,
            ProtoBuf.Annotation.class
    );

    /**
     * Second list on ProtoBuf.Property, at 152; a Property that carries both this list and
     * parcelStatusExtension keeps them apart by tag.
     */
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Property, List<ProtoBuf.Annotation>> parcelEventsExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
            ProtoBuf.Property.getDefaultInstance(),
            ProtoBuf.Annotation.getDefaultInstance(),
            null,
            152,
            WireFormat.FieldType.MESSAGE,
            false,
            ProtoBuf.Annotation.class
    );

    /**
     * Third Property list, at 153; its tag is (153 << 3) | 2 = 1226, which is the bytes 0xCA 0x09.
     */
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Property, List<ProtoBuf.Annotation>> parcelNotesExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
            ProtoBuf.Property.getDefaultInstance(),
            ProtoBuf.Annotation.getDefaultInstance(),
            null,
            153,
            WireFormat.FieldType.MESSAGE,
            false,
            ProtoBuf.Annotation.class
    );

    /**
     * The only entry holding one ProtoBuf.Annotation.Argument.Value instead of a list. It shares
     * ProtoBuf.Property with the three list entries above, so 151 must not be reused there.
     */
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Property, ProtoBuf.Annotation.Argument.Value> parcelStatusDetailExtension = GeneratedMessageLite.newSingularGeneratedExtension(
            ProtoBuf.Property.getDefaultInstance(),
            ProtoBuf.Annotation.Argument.Value.getDefaultInstance(),
            ProtoBuf.Annotation.Argument.Value.getDefaultInstance(),
            null,
            151,
            WireFormat.FieldType.MESSAGE,
            ProtoBuf.Annotation.Argument.Value.class
    );

    /**
     * On ProtoBuf.EnumEntry, with the same unpacked annotation list at 150.
     */
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.EnumEntry, List<ProtoBuf.Annotation>> addressesExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
            ProtoBuf.EnumEntry.getDefaultInstance(),
            ProtoBuf.Annotation.getDefaultInstance(),
            null,
            150,
            WireFormat.FieldType.MESSAGE,
            false,
            ProtoBuf.Annotation.class
    );

    /**
     * On ProtoBuf.ValueParameter, in the same form; it reads as an empty list when absent.
     */
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.ValueParameter, List<ProtoBuf.Annotation>> sitesExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
            ProtoBuf.ValueParameter.getDefaultInstance(),
            ProtoBuf.Annotation.getDefaultInstance(),
            null,
            150,
            WireFormat.FieldType.MESSAGE,
            false,
            ProtoBuf.Annotation.class
    );

    /**
     * On ProtoBuf.Type, in the same form.
     */
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Type, List<ProtoBuf.Annotation>> reservationsExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
            ProtoBuf.Type.getDefaultInstance(),
            ProtoBuf.Annotation.getDefaultInstance(),
            null,
            150,
            WireFormat.FieldType.MESSAGE,
            false,
            ProtoBuf.Annotation.class
    );

    /**
     * On ProtoBuf.TypeParameter, in the same form.
     */
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.TypeParameter, List<ProtoBuf.Annotation>> photosExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
            ProtoBuf.TypeParameter.getDefaultInstance(),
            ProtoBuf.Annotation.getDefaultInstance(),
            null,
            150,
            WireFormat.FieldType.MESSAGE,
            false,
            ProtoBuf.Annotation.class
    );
}
