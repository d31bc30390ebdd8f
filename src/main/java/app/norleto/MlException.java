/*
 * Defines an exception for machine-learning failures that extends FirebaseException and records an
 * int error code beside its message. The two constructors run the same checks and differ only in
 * whether a cause is passed to the superclass.
 */
package app.norleto;

import common.Preconditions;

import firebase.FirebaseException;

/**
 * Exception for machine learning errors. Carries a non-zero error code next to the message.
 */
public class MlException extends FirebaseException {

  private final int errorCode;

  public MlException(String message, int errorCode) {
    // The superclass receives the value that checkNotEmpty returns, so the check has to sit inside
    // the super call, which must be the first statement.
    super(Preconditions.checkNotEmpty(message, "Provided message must not be empty."));
    Preconditions.checkArgument(errorCode != 0, "A FirebaseMLException should never be thrown for OK");
    this.errorCode = errorCode;
  }

  public MlException(String message, int errorCode, Throwable cause) {
    super(Preconditions.checkNotEmpty(message, "Provided message must not be empty."), cause);
    Preconditions.checkArgument(errorCode != 0, "A FirebaseMLException should never be thrown for OK");
    this.errorCode = errorCode;
  }
}
