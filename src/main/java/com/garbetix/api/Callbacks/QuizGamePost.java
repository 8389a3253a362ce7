package com.garbetix.api.Callbacks;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

/**
 * Request body pairing a customer id with a quiz id. Both fields are private, so they change only
 * through the constructor or the setters.
 */
public class QuizGamePost {

    @a_2
    @c_2("cust_id")
    private String custId;
    @a_2
    @c_2("quiz_id")
    private String quizId;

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
