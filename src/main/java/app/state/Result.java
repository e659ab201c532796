/*
 * Holds a single done flag; SUCCESS is a shared instance with done true.
 */
package app.state;

public class Result {

  public static final Result SUCCESS = new Result(true);

  public final boolean done;

  public Result(boolean done) {
    this.done = done;
  }

}
