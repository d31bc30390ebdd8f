/*
 * The power mode passed to ExecutorFactory.createExecutor. The default factory ignores it.
 */
package app.tasks;

public enum PowerProfile {
  LOW_POWER,

  HIGH_SPEED,
}
