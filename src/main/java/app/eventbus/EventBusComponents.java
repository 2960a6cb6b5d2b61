/*
 * Checks when the class loads whether Android's main looper exists, by calling
 * Looper.getMainLooper through reflection. If it does, it builds the Android implementation
 * reflectively and publishes it as the shared instance; otherwise instance stays null. Subclasses
 * pass their component registry and logger through the constructor.
 */
package app.eventbus;

import components.ComponentRegistry;

import java.lang.reflect.InvocationTargetException;

import logging.EventLogger;

import org.greenrobot.eventbus.android.AndroidComponentsImpl;

import support.DefaultComponentRegistry;

public abstract class EventBusComponents {

  /** Set only when running on Android, i.e. when a main looper is available. */
  public static final EventBusComponents instance;
  public final ComponentRegistry componentRegistry;
  public final EventLogger logger;

  static {
    EventBusComponents components = null;
    boolean isAndroid;
    try {
      isAndroid = Class.forName("android.os.Looper").getDeclaredMethod("getMainLooper").invoke(null) != null;
    } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
      isAndroid = false;
    }
    if (isAndroid) {
      try {
        // Any failure while constructing the implementation, including a failed cast, is
        // swallowed, so instance stays null.
        components = (EventBusComponents) AndroidComponentsImpl.class.getConstructor().newInstance();
      } catch (Throwable ignored) {
      }
    }
    instance = components;
  }

  public EventBusComponents(DefaultComponentRegistry registry, EventLogger eventLogger) {
    this.componentRegistry = registry;
    this.logger = eventLogger;
  }
}
