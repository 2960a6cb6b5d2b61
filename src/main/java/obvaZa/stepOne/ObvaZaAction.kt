package obvaZa.stepOne

/**
 * The add-parcel screens' one-shot events, sent through ObvaZaViewModel's event channel: the
 * pickers to open, the step-one field errors, the create result and leaving the flow.
 */
abstract class ObvaZaAction
