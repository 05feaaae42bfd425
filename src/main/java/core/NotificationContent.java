/*
 * Holds the four parts of one push message as final fields. The only behaviour is toString.
 */
package core;

/**
 * Texts, image and link of one push message, as AppFirebaseMessagingService shows it.
 */
public final class NotificationContent {
    public final String title;
    public final String body;
    public final String imageUrl;
    public final String targetLink;

    public NotificationContent(String title, String body, String imageUrl, String targetLink) {
        this.title = title;
        this.body = body;
        this.imageUrl = imageUrl;
        this.targetLink = targetLink;
    }

    @Override
    public final String toString() {
        // String concatenation prints any null field as "null", so the output always names all
        // four fields.
        return "NotificationContent(title=" + this.title + ", body=" + this.body + ", imageUrl=" + this.imageUrl + ", targetLink=" + this.targetLink + ")";
    }
}
