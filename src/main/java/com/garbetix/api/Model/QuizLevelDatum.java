/*
 * One quiz level: an id, a name and its question list in the order received. Gson fills it from
 * level_id, level_name and quiz_questions, or code builds it with the constructor.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QuizLevelDatum {

    /**
     * Java runs the "= null" field initializer before this body, so the field keeps the list
     * passed here. The list is stored, not copied, so later changes the caller makes to it show
     * through this object.
     */
    public QuizLevelDatum(String levelId, String levelName, ArrayList<QuizQuestion> quizQuestions) {
        this.levelId = levelId;
        this.levelName = levelName;
        this.quizQuestions = quizQuestions;
    }

    @SerializedName("level_id")
    @Expose
    private String levelId;
    @SerializedName("level_name")
    @Expose
    private String levelName;
    @SerializedName("quiz_questions")
    @Expose
    private ArrayList<QuizQuestion> quizQuestions = null;

    public String getLevelId() {
        return levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public ArrayList<QuizQuestion> getQuizQuestions() {
        return quizQuestions;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setQuizQuestions(ArrayList<QuizQuestion> quizQuestions) {
        this.quizQuestions = quizQuestions;
    }
}
