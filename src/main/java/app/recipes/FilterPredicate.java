package app.recipes;

import utils.FileNameUtils;


import kotlin.jvm.functions.Function1;


import io.reactivex.functions.Predicate;

/**
 * A predicate implementation, which is created to call a given {@link Function1}
 * to decide whether the predicate is true or false.
 */
public final class FilterPredicate implements Predicate {

  /**
   * The operation type of the predicate function.
   */
  public final int                kind;

  /**
   * The predicate function.
   */
  public final Function1 argument;

  /**
   * Constructor for a new predicate instance that should represent a given function.
   * <br>
   * @param kind The integer index that represents the predicate operation type.
   * @param argument The predicate function.
   */
  public FilterPredicate(int kind, Function1 argument) {
    this.kind     = kind;
    this.argument = argument;
  }

  /**
   * Test the given value according to the predicate function.
   * <br>
   * @param p0 The value to test.
   * @return Returns true if the result of the predicate function is true, otherwise it returns false.
   */
  @Override
  public boolean test(Object p0)  {
    Boolean ret;
    // Every kind calls the wrapped function directly.
    switch (this.kind) {
      case 0:
        // A null result from the function unboxes to a NullPointerException on return.
        ret = (Boolean) FileNameUtils.invokeChecked(argument, "$tmp0", p0, "p0", p0);
        break;
      case 1:
        ret = (Boolean) FileNameUtils.invokeChecked(argument, "$tmp0", p0, "p0", p0);
        break;
      case 2:
        ret = (Boolean) FileNameUtils.invokeChecked(argument, "$tmp0", p0, "p0", p0);
        break;
      case 3:
        ret = (Boolean) FileNameUtils.invokeChecked(argument, "$tmp0", p0, "p0", p0);
        break;
      default:
        ret = (Boolean) FileNameUtils.invokeChecked(argument, "$tmp0", p0, "p0", p0);
    }
    return ret;
  }
}
