package app.data.model;

import app.client.sdk.data.enrolment.model.Page;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A questionnaire of the study: its stored id, its global id, its name in each language and its
 * pages of questions (each entry's answer record names the question's global id).
 */
public class QuestionnaireEntity extends StoredRecord {
    @SerializedName("Id")
    public String Id;
    @SerializedName("QuestionnaireGlobalIdentifier")
    public String QuestionnaireGlobalIdentifier;
    @SerializedName("Name")
    public String Name;
    @SerializedName("Pages")
    public List<Page> pages;
}
