/*
 * The three kinds of change a delivery update can be: created, updated or removed.
 */
package app.repository

/**
 * What a change published on DeliveriesRepository.actionFlow did to a delivery.
 */
enum class UpdateType {
    CREATED_DELIVERY,
    UPDATED_DELIVERY,
    REMOVED_DELIVERY
}
