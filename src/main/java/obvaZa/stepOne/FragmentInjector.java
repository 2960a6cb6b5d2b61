package obvaZa.stepOne;

/**
 * Implemented by the object that b() returns, for ObvaZaStepOneFragment.
 */
public interface FragmentInjector {
    void injectFragment(ObvaZaStepOneFragment fragment);
}
