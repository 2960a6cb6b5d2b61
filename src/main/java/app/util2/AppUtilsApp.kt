/*
 * Parses one line received over the UART link into a typed packet, and fills a member row for Java
 * callers. parseApduResponse first tells empty lines, unframed lines and framed packets apart.
 * Unframed text matching STATUS_PATTERN becomes a StatusReq, and any other unframed line becomes a
 * LegacyRequest. A framed packet's command byte then picks its packet class, with the payload
 * bounded by the length byte. bindMemberHolder mirrors bindMember, but returns nothing and formats
 * the phone number through another helper.
 */
package app.util2

import bluetooth.data.AppStatusPacket
import bluetooth.data.AuthenticateRequest
import bluetooth.data.DoorStatusPacket
import bluetooth.data.ErrorCodePacket
import bluetooth.data.IdentifyRequest
import bluetooth.data.LegacyRequest
import bluetooth.data.LocksStatusPacket
import bluetooth.data.Packet
import bluetooth.data.QrDataPacket
import bluetooth.data.StatusReq
import bluetooth.data.TokenSeed
import bluetooth.data.UARTOutputRecord
import bluetooth.data.UnknownReqStatus
import com.google.i18n.phonenumbers.PhoneNumberUtil
import me.direct4.business.common.ui.epoxy.MemberSelectionEpoxyHolder_
import me.direct4.data.main.model.response.CompanyMemberDto

/**
 * The app members of app/util2/AppUtils.java under the same class name. That file stays out of the
 * build: the rest of it is kotlin-reflect, kotlinx.coroutines and GMS internals.
 */
object AppUtils {

    @JvmStatic
    fun parseApduResponse(inputReceivedLine: UARTOutputRecord): Packet {
        // Only the record's bytes are read here.
        val data = inputReceivedLine.bytes
        // A missing or empty line is reported as command 0xFF with no payload.
        if (data == null || data.isEmpty()) {
            // A fresh empty array is the payload, so the packet never holds null data.
            return UnknownReqStatus(0xFF.toByte(), ByteArray(0))
        }

        // A framed packet carries the bitwise complement of its command byte in the second byte
        if (data.size == 1 || data[1] != data[0].toInt().inv().toByte()) {
            // A StatusReq drops the first two bytes and keeps everything after them.
            return if (StatusReq.STATUS_PATTERN.matches(String(data, Charsets.UTF_8))) StatusReq(data.copyOfRange(2, data.size)) else LegacyRequest(data)
        }
        // %02X prints a Byte as unsigned hex, e.g. 0xA0 as "A0", so the codes below compare as
        // text. The complement check above pairs 0x40 with 0xBF and 0xA0 with 0x5F.
        val command = "%02X".format(data[0])
        // A framed packet with no length byte keeps its command byte but gets an empty payload.
        if (data.size < 3) {
            // At this point data is exactly two bytes: the command and its complement.
            return UnknownReqStatus(data[0], ByteArray(0))
        }
        // The length byte is read unsigned and the payload end is capped at the data actually
        // received, so a truncated frame yields a shorter payload instead of failing. For example,
        // 40 BF 02 11 22 33 gives payloadEnd = min(2 + 3, 6) = 5 and payload 11 22.
        val payloadEnd = Math.min((data[2].toInt() and 0xFF) + 3, data.size)
        // The payload starts after the command, its complement and the length byte. A length of 0
        // gives an empty array, and bytes past payloadEnd are dropped. Without the 0xFF mask, a
        // length byte of 0x90 would read as -112, and copyOfRange(3, -109) would throw.
        val payload = data.copyOfRange(3, payloadEnd)
        // The eight listed codes each map to their own packet class.
        return when (command) {
            "40" -> IdentifyRequest(payload)
            "41" -> AuthenticateRequest(payload)
            "A0" -> TokenSeed(payload)
            "A1" -> ErrorCodePacket(payload)
            "A2" -> QrDataPacket(payload)
            "A3" -> DoorStatusPacket(payload)
            "A4" -> LocksStatusPacket(payload)
            "A5" -> AppStatusPacket(payload)
            // Unknown framed commands keep their raw first byte and the payload bounded by the length
            // byte.
            else -> UnknownReqStatus(data[0], payload)
        }
    }

    /**
     * JvmStatic lets Java call AppUtils.bindMemberHolder without going through INSTANCE.
     */
    @JvmStatic
    fun bindMemberHolder(memberSelectionEpoxyHolder_: MemberSelectionEpoxyHolder_, companyMemberDto: CompanyMemberDto, phoneNumberUtil: PhoneNumberUtil) {
        // The id is prefixed per user, so each member gets its own stable item id.
        memberSelectionEpoxyHolder_.id("MemberSelection " + companyMemberDto.userId)
        // Assigned exactly once, in one of the two branches below.
        val name: String
        // A blank full name shows the phone number in international format instead. Any formatting
        // exception falls back to the raw msisdn.
        if (!companyMemberDto.fullName().isBlank()) {
            name = companyMemberDto.fullName()
        } else {
            name = try {
                // formatInternational receives the util and the raw msisdn; anything it throws
                // ends in the catch below.
                app.util3.AppUtils.formatInternational(phoneNumberUtil, companyMemberDto.msisdn)
            } catch (e: Exception) {
                companyMemberDto.msisdn
            }
        }
        // Called only after the name has been chosen.
        memberSelectionEpoxyHolder_.name(name)
        // Initials always come from the full name, even when the phone number is shown.
        memberSelectionEpoxyHolder_.initials(companyMemberDto.fullName().split(" ").take(3).joinToString("") { it.take(1) })
    }
}
