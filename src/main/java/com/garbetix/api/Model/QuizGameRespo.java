/*
 * Top of a three-level quiz structure parsed by Gson. This response holds the error fields and a
 * list of QuizLevelDatum, each level holds QuizQuestion entries, and each question holds
 * QuizQuesOption entries.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QuizGameRespo {

    @SerializedName("error")
    @Expose
    private String error;
    @SerializedName("error_msg")
    @Expose
    private String errorMsg;
    /**
     * The field is declared as an ArrayList, so Gson builds an ArrayList here. It stays null when
     * quiz_level_data is absent.
     */
    @SerializedName("quiz_level_data")
    @Expose
    private ArrayList<QuizLevelDatum> quizLevelData = null;

    public String getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public ArrayList<QuizLevelDatum> getQuizLevelData() {
        return quizLevelData;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setQuizLevelData(ArrayList<QuizLevelDatum> quizLevelData) {
        this.quizLevelData = quizLevelData;
    }

}
