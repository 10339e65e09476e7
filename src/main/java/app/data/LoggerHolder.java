/*
 * Holds only a private static logger named after this class.
 */
package app.data;

import java.util.logging.Logger;

public class LoggerHolder {
  private static final Logger logger = Logger.getLogger(LoggerHolder.class.getName());
}
