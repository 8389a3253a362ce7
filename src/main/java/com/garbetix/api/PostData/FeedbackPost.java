/*
 * Pairs a user_id with free feedback text, both stored as given.
 */
package com.garbetix.api.PostData;

public class FeedbackPost {

    private String user_id;
    private String feedback;

    public FeedbackPost(String user_id, String feedback) {
        this.user_id = user_id;
        this.feedback = feedback;
    }
}
