/*
 * Immutable value holding a library name, a logging switch and an event type, with equality,
 * hashing and a readable text form over all three.
 */
package app.model2;

public final class LoggingOptionsImpl extends LoggingOptions {
    public final int firelogEventType;
    public final boolean enableFirelog;
    public final String libraryName;

    public LoggingOptionsImpl(String libraryName, boolean enableFirelog, int firelogEventType) {
        this.libraryName = libraryName;
        this.enableFirelog = enableFirelog;
        this.firelogEventType = firelogEventType;
    }

    /**
     * Accepts any LoggingOptions implementation and compares through its getters, so an instance
     * of another subclass with the same values compares equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LoggingOptions) {
            LoggingOptions loggingOptions = (LoggingOptions) obj;
            if (this.libraryName.equals(loggingOptions.getLibraryName()) && this.enableFirelog == loggingOptions.isEnableFirelog() && this.firelogEventType == loggingOptions.getFirelogEventType()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int getFirelogEventType() {
        return this.firelogEventType;
    }

    @Override
    public final String getLibraryName() {
        return this.libraryName;
    }

    /**
     * Folds the three fields together with the multiplier 1000003, using 1231 for true and 1237
     * for false as Boolean.hashCode does. libraryName must be non-null here and in equals and
     * toString.
     */
    @Override
    public final int hashCode() {
        return ((((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ (this.enableFirelog ? 1231 : 1237)) * 1000003) ^ this.firelogEventType;
    }

    @Override
    public final boolean isEnableFirelog() {
        return this.enableFirelog;
    }

    @Override
    public final String toString() {
        String name = this.libraryName;
        boolean firelog = this.enableFirelog;
        int eventType = this.firelogEventType;
        // The capacity is the name length plus 84: 68 characters of fixed text, 5 for "false" and
        // 11 for the longest int.
        StringBuilder sb = new StringBuilder(name.length() + 84);
        sb.append("MLKitLoggingOptions{libraryName=");
        sb.append(name);
        sb.append(", enableFirelog=");
        sb.append(firelog);
        sb.append(", firelogEventType=");
        sb.append(eventType);
        sb.append("}");
        return sb.toString();
    }
}
