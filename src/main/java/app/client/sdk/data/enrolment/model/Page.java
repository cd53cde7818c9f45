package app.client.sdk.data.enrolment.model;

import app.enrolment.session.AnswerEntry;

import java.util.List;

/**
 * One page of a questionnaire with its answer rows.
 */
public class Page {
    public List<AnswerEntry> entries;
    public Step step;
    public Content content;

    public static class Step {
        public String code;
        public String id;
    }

    public static class Content {
        public Info info;
    }

    public static class Info {
        /** The page's global id, which the page rules name. */
        public String globalId;
    }
}
