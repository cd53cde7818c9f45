/*
 * Lists the server environments, each with an API host and a web address; the API base URL is
 * built from the host by adding an https scheme.
 */
package app.survey.app.config;

public enum Environment {
    INT("api.int.studyapp.example", "https://web.int.studyapp.example/"),
    VAL("api.val.studyapp.example", "https://web.val.studyapp.example/"),
    PROD("api.studyapp.example", "https://web.studyapp.example/"),
    VAL2("api.val2.studyapp.example", "https://web.val2.studyapp.example/");

    public final String host;
    public final String baseUrl;
    public final String url;

    Environment(String host, String url) {
        this.host = host;
        this.baseUrl = "https://" + host;
        this.url = url;
    }

    public final String getBaseUrl() {
        return baseUrl;
    }

    public final String getUrl() {
        return url;
    }

}
