/*
 * Builds an UpForGrabsViewState around a UserCompany in which only the permission set varies. It
 * then checks the two selection flags together, once for each single-permission case.
 */
package app.parcel.grabs

import app.model.UserPermission
import data.company.UserCompany
import me.direct4.data.main.model.response.InputValidationModel
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.EnumSet

/** Which of accept and delete the up-for-grabs selection bar offers follows the company's permissions. */
class UpForGrabsViewStateTest {

    /**
     * Needs at least one permission, because EnumSet.copyOf throws on an empty collection that is
     * not itself an EnumSet. Every other UserCompany argument stays fixed.
     */
    private fun state(vararg permissions: UserPermission) = UpForGrabsViewState(
        selectedCompany = UserCompany(
            1, "Parcel Express", "Courier", null, EnumSet.copyOf(permissions.toList()),
            24, 24, null, InputValidationModel(), false, 1L
        )
    )

    @Test
    fun acceptNeedsFinishAndDeleteNeedsCancel() {
        val finishOnly = state(UserPermission.FINISH_DELIVERIES)
        // Pairing the flags with `to` checks both in one assertion, so a failure shows the pair.
        assertEquals(true to false, finishOnly.canAcceptSelected to finishOnly.canDeleteSelected)
        val cancelOnly = state(UserPermission.CANCEL_DELIVERY)
        assertEquals(false to true, cancelOnly.canAcceptSelected to cancelOnly.canDeleteSelected)
    }
}
