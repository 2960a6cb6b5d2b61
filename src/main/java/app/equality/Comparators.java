/*
 * Holds the shared default node equality checker, which is fetched from CheckerFactory.Defaults
 * when the interface is initialised.
 */
package app.equality;

import app.types.Node;

public interface Comparators {
    CheckerImpl defaultChecker = createDefaultChecker();

    interface EqualityChecker {
        boolean areEqual(Node first, Node second);
    }

    static CheckerImpl createDefaultChecker() {
        return CheckerFactory.Defaults.INSTANCE;
    }
}
