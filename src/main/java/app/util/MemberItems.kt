/*
 * Binds one company member to a selection row. The row shows a name, or a formatted phone number
 * when the name is blank, together with initials taken from the name.
 */
package app.util

import com.google.i18n.phonenumbers.PhoneNumberUtil
import me.direct4.business.common.ui.epoxy.MemberSelectionEpoxyHolder_
import me.direct4.data.main.model.response.CompanyMemberDto

/**
 * Fills a member row: the member's name, or the phone number in international format when the
 * name is blank (the raw number if it can't be formatted), and the initials of up to three words
 * of the name. The row's id is unique per user.
 */
fun MemberSelectionEpoxyHolder_.bindMember(member: CompanyMemberDto, phoneNumberUtil: PhoneNumberUtil): MemberSelectionEpoxyHolder_ {
    id("MemberSelection " + member.userId)
    name(
        member.fullName().ifBlank {
            try {
                // With no default region, parse needs the number to carry its country code with a
                // leading plus. Otherwise it throws, and the raw msisdn shows.
                phoneNumberUtil.format(phoneNumberUtil.parse(member.msisdn, null), PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
            } catch (e: Exception) {
                member.msisdn
            }
        }
    )
    // Example: "North Side Depot Team" gives "NSD". Runs of spaces count as empty words and add
    // nothing, and a blank name gives empty initials.
    initials(member.fullName().split(" ").take(3).joinToString("") { it.take(1) })
    return this
}
