package app.proto.extensions;

import java.util.List;

import proto.DeliverParcelEvent;
import proto.Envelope;
import proto.ItemsMessage;
import proto.MessageItem;
import proto.ParcelActionMessage;
import proto.ParcelMessage;
import proto.PhotoMessage;
import proto.ReservationMessage;
import proto.SiteMessage;
import proto.UserCompaniesRepository;

import sd.g_2;
import sd.u_2;

/**
 * Extension descriptors attached to several proto message types, mostly lists of MessageItem.
 * Extension numbers only need to be unique per extended message, so 150 recurs across different
 * containers without conflict.
 */
public final class MessageExtensions {

    /**
     * Holds a single Integer rather than a list, unlike most entries here. Its number 151 does not
     * clash with the 150 entries because it extends a different message.
     */
    public static final g_2.e_2<ParcelActionMessage, Integer> pageNumberExtension = g_2.e(
            ParcelActionMessage.DEFAULT_INSTANCE,
            0,
            null,
            151,
            u_2.INT32,
            Integer.class
    );

    public static final g_2.e_2<Envelope, List<MessageItem>> messagesExtension = g_2.c(
            Envelope.DEFAULT_INSTANCE,
            MessageItem.DEFAULT_INSTANCE,
            150,
            u_2.MESSAGE,
            MessageItem.class
    );

    public static final g_2.e_2<ItemsMessage, List<MessageItem>> itemsExtension = g_2.c(
            ItemsMessage.DEFAULT_INSTANCE,
            MessageItem.DEFAULT_INSTANCE,
            150,
            u_2.MESSAGE,
            MessageItem.class
    );

    public static final g_2.e_2<ParcelMessage, List<MessageItem>> parcelsExtension = g_2.c(
            ParcelMessage.DEFAULT_INSTANCE,
            MessageItem.DEFAULT_INSTANCE,
            150,
            u_2.MESSAGE,
            MessageItem.class
    );

    /**
     * UserCompaniesRepository carries four entries, numbered 150, 152, 153 and 151. These numbers
     * must stay distinct from each other, or two of them would compete for the same tag on that
     * message.
     */
    public static final g_2.e_2<UserCompaniesRepository, List<MessageItem>> parcelStatusExtension = g_2.c(
            UserCompaniesRepository.DEFAULT_INSTANCE,
            MessageItem.DEFAULT_INSTANCE,
            150,
            u_2.MESSAGE,
            MessageItem.class
    );

    public static final g_2.e_2<UserCompaniesRepository, List<MessageItem>> parcelEventsExtension = g_2.c(
            UserCompaniesRepository.DEFAULT_INSTANCE,
            MessageItem.DEFAULT_INSTANCE,
            152,
            u_2.MESSAGE,
            MessageItem.class
    );

    public static final g_2.e_2<UserCompaniesRepository, List<MessageItem>> parcelNotesExtension = g_2.c(
            UserCompaniesRepository.DEFAULT_INSTANCE,
            MessageItem.DEFAULT_INSTANCE,
            153,
            u_2.MESSAGE,
            MessageItem.class
    );

    /**
     * The only entry holding one MessageItem.Kind.Variant instead of a list. It shares
     * UserCompaniesRepository with the three list entries above, so 151 must not be reused there.
     */
    public static final g_2.e_2<UserCompaniesRepository, MessageItem.Kind.Variant> parcelStatusDetailExtension = g_2.e(
            UserCompaniesRepository.DEFAULT_INSTANCE,
            MessageItem.Kind.Variant.DEFAULT_INSTANCE,
            MessageItem.Kind.Variant.DEFAULT_INSTANCE,
            151,
            u_2.MESSAGE,
            MessageItem.Kind.Variant.class
    );

    public static final g_2.e_2<DeliverParcelEvent, List<MessageItem>> addressesExtension = g_2.c(
            DeliverParcelEvent.DEFAULT_INSTANCE,
            MessageItem.DEFAULT_INSTANCE,
            150,
            u_2.MESSAGE,
            MessageItem.class
    );

    public static final g_2.e_2<SiteMessage, List<MessageItem>> sitesExtension = g_2.c(
            SiteMessage.DEFAULT_INSTANCE,
            MessageItem.DEFAULT_INSTANCE,
            150,
            u_2.MESSAGE,
            MessageItem.class
    );

    public static final g_2.e_2<ReservationMessage, List<MessageItem>> reservationsExtension = g_2.c(
            ReservationMessage.DEFAULT_INSTANCE,
            MessageItem.DEFAULT_INSTANCE,
            150,
            u_2.MESSAGE,
            MessageItem.class
    );

    public static final g_2.e_2<PhotoMessage, List<MessageItem>> photosExtension = g_2.c(
            PhotoMessage.DEFAULT_INSTANCE,
            MessageItem.DEFAULT_INSTANCE,
            150,
            u_2.MESSAGE,
            MessageItem.class
    );
}
