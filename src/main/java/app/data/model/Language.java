package app.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A study language: its id keys translated content, its code is the locale the screens use.
 */
public class Language {
    @SerializedName("Id")
    public String Id;
    @SerializedName("Code")
    public String code;
}
