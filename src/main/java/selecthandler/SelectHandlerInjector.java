/*
 * Declares the single member-injection method that the fragment component implements to fill
 * SelectHandlerSheet's injected fields.
 */
package selecthandler;

/**
 * The fragment component's injector for SelectHandlerSheet: NavConfiguration casts the component
 * to it.
 */
public interface SelectHandlerInjector {
    void injectSelectHandlerSheet(SelectHandlerSheet selectHandlerSheet);
}
