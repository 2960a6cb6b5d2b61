package app.bindings

/**
 * The builder of the per-environment API component (AppComponent.ApiServiceComponent):
 * IxvoLorManager builds one for each environment it switches to.
 */
interface ServiceBindings
