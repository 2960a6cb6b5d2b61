/*
 * Emits EnterCodeManually with the view model's recipientMsisdn, which ScanBoxSheet handles by
 * opening SolviToSheet.
 */
package app.hilt.base

import me.direct4.business.parcel.create.scan.ScanBoxViewModel

class ActionCoroutine(
    private val viewModel: ScanBoxViewModel
) {
    suspend operator fun invoke() {
        viewModel.effects.emit(EnterCodeManually(viewModel.recipientMsisdn))
    }
}
