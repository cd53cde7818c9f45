/*
 * An immutable holder of two strings, first and second, set once in the constructor.
 */
package app.questionnaire.answer;

public class StringPair {
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
