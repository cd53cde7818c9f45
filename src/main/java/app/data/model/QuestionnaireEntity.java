package app.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A questionnaire of the study: its stored id, its global id and its name in each language.
 */
public class QuestionnaireEntity extends StoredRecord {
    @SerializedName("Id")
    public String Id;
    @SerializedName("QuestionnaireGlobalIdentifier")
    public String QuestionnaireGlobalIdentifier;
    @SerializedName("Name")
    public String Name;
}
