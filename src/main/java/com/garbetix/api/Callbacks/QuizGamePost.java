/*
 * Request body pairing a customer id and a quiz id, which Gson writes under the cust_id and
 * quiz_id keys.
 */
package com.garbetix.api.Callbacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizGamePost {

    @Expose
    @SerializedName("cust_id")
    private String custId;
    @Expose
    @SerializedName("quiz_id")
    private String quizId;

    /**
     * Both arguments are Strings, so passing them in reverse order compiles but swaps the keys
     * they are sent under.
     */
    public QuizGamePost(String custId, String quizId) {
        super();
        this.custId = custId;
        this.quizId = quizId;
    }

    public String getCustId() {
        return custId;
    }

    public String getQuizId() {
        return quizId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setQuizId(String quizId) {
        this.quizId = quizId;
    }

}
