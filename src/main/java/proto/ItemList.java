/*
 * Protobuf message holding a repeated list of Item in field 1. The parsing constructor collects
 * items into an ArrayList and freezes it as unmodifiable in a finally block, so a partial message
 * left by a failed parse has a frozen list too. Builder shares lists copy-on-write, with bit 0 of
 * bitField0_ marking that its list is a private mutable copy. Serialized size and the initialized
 * state are memoized, with -1 meaning not yet computed.
 */
package proto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class ItemList extends sd.g_2
        implements sd.o_2 {


    /**
     * mergeFromMessage skips this instance by identity; its items list is filled by the static
     * block.
     */
    public static final ItemList DEFAULT_INSTANCE =
            new ItemList();
    /**
     * -1 means not computed, 1 means true and 0 means false; f() only ever stores 1.
     */
    public byte memoizedIsInitialized = -1;
    public int memoizedSerializedSize = -1;
    public final sd.c_2 unknownFields;

    public List<Item> items;

    /**
     * Delegates to the parsing constructor, so parse errors surface as
     * InvalidProtocolBufferException carrying the partial message.
     */
    public static sd.b PARSER =
            new sd.b() {
                @Override
                public final Object a(sd.d_2 input,
                                      sd.e_2 extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new ItemList(input, extensionRegistry);
                }
            };

    /**
     * Leaves items null; buildPartial assigns it immediately after calling this constructor.
     */
    public ItemList(
            sd.g_2.a_2 builder) {
        super(0);
        this.unknownFields = builder.t;
    }


    @Override
    public final sd.n_2.a_2 a() {
        Builder builder = new Builder();
        builder.mergeFromMessage(this);
        return builder;
    }

    static {

        // Runs after DEFAULT_INSTANCE is constructed, because static initializers run in text
        // order; the no-argument constructor leaves items null.
        DEFAULT_INSTANCE.items = Collections.emptyList();
    }


    @Override
    public final int b() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < items.size(); i++) {
            size += CodedOutputStream
                    .d(1, items.get(i));
        }
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }


    @Override
    public final sd.n_2.a_2 d() {
        return new Builder();
    }

    @Override
    public final boolean f() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void i(CodedOutputStream output)
            throws IOException {
        // Computes sizes first so the cached values are ready before the items are written.
        b();
        for (int i = 0; i < items.size(); i++) {
            output.o(1, items.get(i));
        }
        output.r(unknownFields);
    }

    public ItemList() {
        this.unknownFields = sd.c_2.t;

    }

    // Reads the wire format; tag 10 holds the repeated items, other fields are kept as unknown bytes.
    public ItemList(
            sd.d_2 input,
            sd.e_2 extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starts as the shared empty list and is replaced by an ArrayList only when the first item
        // arrives.
        items = Collections.emptyList();

        sd.c_2.b unknownFields =
                new sd.c_2.b();
        CodedOutputStream unknownFieldsCodedOutput =
                CodedOutputStream.j(unknownFields, 1);

        boolean done = false;
        // Bit 0 records that items now holds this parse's own ArrayList.
        int mutable_bitField0_ = 0;

        try {
            while (!done) {

                int tag = input.n();
                switch (tag) {
                    case 0:
                        done = true;
                        break;

                    case 10: {
                        // Allocates once, on the first item; three items yield one ArrayList with
                        // three entries.
                        if ((mutable_bitField0_ & 0x00000001) != 0x00000001) {
                            items =
                                    new ArrayList<Item>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        ((List) items).add(
                                input.g(Item.PARSER, extensionRegistry));
                        break;
                    }

                    default: {
                        // When this returns false, the loop ends, just as it does for tag 0.
                        if (!input.q(tag, unknownFieldsCodedOutput)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partial message to the exception so Builder.mergeFrom can still merge
            // what was read.
            e.t = this;
            throw e;
        } catch (IOException e) {
            InvalidProtocolBufferException exception =
                    new InvalidProtocolBufferException(e.getMessage());
            exception.t = this;
            throw exception;
        } finally {

            // A finally block runs on success and on failure, so any list this parse allocated is
            // frozen in both cases.
            if ((mutable_bitField0_ & 0x00000001) == 0x00000001) {
                items = Collections.unmodifiableList(items);
            }
            // A failure while finishing the unknown-field stream is dropped, and the inner finally
            // still assigns unknownFields.
            try {
                unknownFieldsCodedOutput.i();
            } catch (IOException e) {
            } finally {
                this.unknownFields = unknownFields.e();

            }
        }
    }

    public static final class Builder extends
            sd.g_2.a_2 implements sd.o_2 {

        /**
         * Bit 0 set means items is this builder's own ArrayList; clear means it may be shared or
         * the empty list and must be copied before adding.
         */
        public int bitField0_;

        public List<Item> items =
                Collections.emptyList();

        @Override
        public final sd.n_2 build() {
            ItemList buildPartial = buildPartial();
            if (buildPartial.f()) return buildPartial;
            throw new UninitializedMessageException();
        }

        @Override
        public final Object clone() throws CloneNotSupportedException {
            // Goes through buildPartial, which freezes this builder's list, so the clone starts by
            // sharing it and copies it only on a later add.
            Builder builder = new Builder();
            builder.mergeFromMessage(buildPartial());
            return builder;
        }

        @Override
        public final sd.a_2.a_3 j_4(sd.d_2 input, sd.e_2 extensionRegistry) throws IOException {
            mergeFrom(input, extensionRegistry);
            return this;
        }

        @Override
        public final sd.g_2.a_2 k_4() {
            Builder builder = new Builder();
            builder.mergeFromMessage(buildPartial());
            return builder;
        }

        @Override
        public final sd.g_2.a_2 l(sd.g_2 message) {
            mergeFromMessage((ItemList) message);
            return this;
        }

        /**
         * Freezes the list and clears bit 0 before handing it to the result, so a later merge
         * copies it instead of changing the built message.
         */
        public final ItemList buildPartial() {
            ItemList result = new ItemList(this);
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                items = Collections.unmodifiableList(items);
                bitField0_ = (bitField0_ & ~0x00000001);
            }
            result.items = items;
            return result;
        }

        public final void mergeFromMessage(
                ItemList other) {
            if (other == DEFAULT_INSTANCE) return;

            if (!other.items.isEmpty()) {
                // Merging A with 2 items into an empty builder adopts A's list; merging B with 3
                // more then copies those 2 into a new ArrayList and adds 3, giving 5.
                if (items.isEmpty()) {
                    items = other.items;
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    if ((bitField0_ & 0x00000001) != 0x00000001) {
                        items = new ArrayList<Item>(items);
                        bitField0_ |= 0x00000001;
                    }
                    items.addAll(other.items);
                }

            }


            this.t = t.g(other.unknownFields);

        }

        // Merges whatever was parsed, also the partial message of a failed parse.
        public final void mergeFrom(
                sd.d_2 input,
                sd.e_2 extensionRegistry)
                throws IOException {
            // Stays null only if the constructor throws something other than
            // InvalidProtocolBufferException; otherwise the finally merges the parsed or partial
            // message before any exception propagates.
            ItemList parsedMessage = null;
            try {
                parsedMessage = new ItemList(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (ItemList) e.t;
                throw e;
            } finally {
                if (parsedMessage != null) {
                    mergeFromMessage(parsedMessage);
                }
            }
        }

        @Override
        public final sd.n_2.a_2 z(sd.d_2 input, sd.e_2 extensionRegistry) throws IOException {
            mergeFrom(input, extensionRegistry);
            return this;
        }

    }
}
