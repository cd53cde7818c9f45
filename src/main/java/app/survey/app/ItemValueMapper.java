/*
 * Maps an Enrolment to the value held in its details; it holds no state, so one shared instance
 * serves every caller.
 */
package app.survey.app;

import app.data.model.Enrolment;

import io.reactivex.functions.Function;

public final class ItemValueMapper implements Function {

  /**
   * The private constructor keeps INSTANCE the only instance created outside this class.
   */
  private ItemValueMapper(){}
  @Override
   public final Object apply(Object subject) {
    return ((Enrolment)subject).details.value;
  }

  public static final ItemValueMapper INSTANCE = new ItemValueMapper();
}
