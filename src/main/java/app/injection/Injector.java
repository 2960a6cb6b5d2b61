package app.injection;

public interface Injector {

  /**
   * Takes AppLanguageSelectBottomSheet, so InjectableFragment casts itself to that type first.
   */
  void inject(AppLanguageSelectBottomSheet injectable);
}
