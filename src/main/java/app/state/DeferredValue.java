/*
 * A Result whose done flag starts false, with a public Callable field.
 */
package app.state;

import java.util.concurrent.Callable;

public final class DeferredValue extends Result {
  public Callable callable;

  public DeferredValue(ValueProvider source) {
    super(false);
  }

}
