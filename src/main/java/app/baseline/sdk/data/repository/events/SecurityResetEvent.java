package app.baseline.sdk.data.repository.events;

/**
 * Posted when the subject's security details should be reset, after a withdrawal.
 */
public class SecurityResetEvent {
}
