package app.injection;

public interface Injector {

  /**
   * Takes NavConfiguration, so InjectableFragment casts itself to that type first.
   */
  void inject(NavConfiguration injectable);
}
