/*
 * One static slot shared app-wide; setting it replaces any earlier summary.
 */
package app.push.notification.data.holder;

import app.chat.model.ChatSummary;

/**
 * The push notification waiting to be shown, or null.
 */
public final class NotificationHolder {
    public static ChatSummary notification;
}
