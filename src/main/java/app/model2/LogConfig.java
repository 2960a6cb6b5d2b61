/*
 * On class load, sets LEVEL to 0 and obtains a Logger named after the class.
 */
package app.model2;

import java.util.logging.Logger;

public final class LogConfig {
  public static final int LEVEL;

  static {
    LEVEL = 0;
    Logger.getLogger(LogConfig.class.getName());
  }
}
