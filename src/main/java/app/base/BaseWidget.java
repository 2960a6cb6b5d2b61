package app.base;

import dagger.hilt.internal.GeneratedComponent;
import eh.ParcelScreenBindings;

/**
 * Declares no members. It only combines GeneratedComponent with the parcel screen bindings.
 */
public abstract class BaseWidget implements GeneratedComponent, ParcelScreenBindings {
}
