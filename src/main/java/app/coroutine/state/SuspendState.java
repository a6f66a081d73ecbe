package app.coroutine.state;

/** Models the three possible states of an in-flight suspend call. */
public enum SuspendState {
  /** The coroutine has suspended and is waiting to be resumed. */
  COROUTINE_SUSPENDED,
  /** The outcome of the suspend call has not yet been decided. */
  UNDECIDED,
  /** The suspend call has completed with some result. */
  RESUMED;
}
