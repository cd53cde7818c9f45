/*
 * Declares a member-less interface; implementing it adds only a shared type.
 */
package app.records.model;

public interface AnswerHolder {
}
