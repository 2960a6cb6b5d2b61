package app.base;

import app.generated.InjectedComponent;
import eh.ParcelScreenBindings;

/**
 * Declares no members. It only combines InjectedComponent with the parcel screen bindings.
 */
public abstract class BaseWidget implements InjectedComponent, ParcelScreenBindings {
}
