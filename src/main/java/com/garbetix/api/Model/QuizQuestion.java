/*
 * One quiz question: an id, the question text, the answer value under option_ans and the option
 * list under quiz_ques_option. Gson fills it during parsing, or code builds it with the
 * constructor.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QuizQuestion {

    /**
     * Stores all four arguments as given and keeps the options list by reference. The class has no
     * no-argument constructor, so Gson sets the fields without calling this one.
     */
    public QuizQuestion(String quesId, String quizQuestion, String optionAns, ArrayList<QuizQuesOption> quizQuesOption) {
        this.quesId = quesId;
        this.quizQuestion = quizQuestion;
        this.optionAns = optionAns;
        this.quizQuesOption = quizQuesOption;
    }

    @SerializedName("ques_id")
    @Expose
    private String quesId;
    @SerializedName("quiz_question")
    @Expose
    private String quizQuestion;
    /**
     * optionAns is kept apart from the option list, and nothing in this class checks that it
     * matches any option. Callers have to make that comparison themselves.
     */
    @SerializedName("option_ans")
    @Expose
    private String optionAns;
    @SerializedName("quiz_ques_option")
    @Expose
    private ArrayList<QuizQuesOption> quizQuesOption = null;

    public String getOptionAns() {
        return optionAns;
    }

    public String getQuesId() {
        return quesId;
    }

    public ArrayList<QuizQuesOption> getQuizQuesOption() {
        return quizQuesOption;
    }

    public String getQuizQuestion() {
        return quizQuestion;
    }

    public void setOptionAns(String optionAns) {
        this.optionAns = optionAns;
    }

    public void setQuesId(String quesId) {
        this.quesId = quesId;
    }

    public void setQuizQuesOption(ArrayList<QuizQuesOption> quizQuesOption) {
        this.quizQuesOption = quizQuesOption;
    }

    public void setQuizQuestion(String quizQuestion) {
        this.quizQuestion = quizQuestion;
    }
}
