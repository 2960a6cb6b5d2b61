/*
 * Hilt member injection entry point, reached by casting the generated component.
 */
package obvaZa.stepOne;

/**
 * The fragment component's injector for ObvaZaStepTwoFragment: TypedParcelFragment (kind 1) casts
 * the component to it.
 */
public interface LocationsState {
    void injectObvaZaStepTwoFragment(ObvaZaStepTwoFragment fragment);
}
