/*
 * A ParcelAction that carries two integers, code and outcome.
 */
package parcel.deliver.state

class OutcomeAction(
    val code: Int,
    val outcome: Int
) : ParcelAction()
