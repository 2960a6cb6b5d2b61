/*
 * Abstract contract for a library name, a logging switch and an event type.
 */
package app.model2;

public abstract class LoggingOptions {
    public abstract int getFirelogEventType();

    public abstract String getLibraryName();

    public abstract boolean isEnableFirelog();
}
