// Stand-in for Pushwoosh's com.pushwoosh.notification.PushMessage, a received push message; the
// app's code never looks inside it.
package com.pushwoosh.notification;

public class PushMessage {
}
