/*
 * Holds one layout resource id as an int constant.
 */
package app.survey.app;

public final class LayoutResources {

  public static final int security_questions = 0x7f030000;

}
