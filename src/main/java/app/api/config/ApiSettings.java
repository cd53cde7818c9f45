package app.api.config;

/**
 * What the server client needs from the app: the device's id and the server's base URL. The id is
 * not named getDeviceId, which Context (API 34+) already has with an int result.
 */
public interface ApiSettings {
    String getDeviceIdentifier();

    String getBaseUrl();
}
