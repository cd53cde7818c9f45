package app.survey.app;

import app.data.model.Enrolment;

public final class ItemValueMapper implements m.a.t.d {

  private ItemValueMapper(){}
  @Override
   public final Object a(Object subject) {
    return ((Enrolment)subject).details.value;
  }

  public static final ItemValueMapper INSTANCE = new ItemValueMapper();
}
