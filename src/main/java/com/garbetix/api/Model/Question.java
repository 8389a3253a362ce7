/*
 * Holds one quiz question built in code: its text, answer strings, an attended flag and a list of
 * QuizQuesOption objects that can grow.
 */
package com.garbetix.api.Model;

import java.util.ArrayList;
import java.util.List;

public class Question {

    private Integer id;
    private String question;
    private String ansOption;
    private String trueAns;
    private String selectedAns;
    private boolean attended;
    /**
     * The list is created empty with each instance and has no setter, so getOptions never returns
     * null.
     */
    private List<QuizQuesOption> options = new ArrayList<>();

    public void setId(Integer id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setAnsOption(String ansOption) {
        this.ansOption = ansOption;
    }

    public String getTrueAns() {
        return trueAns;
    }

    public void setTrueAns(String trueAns) {
        this.trueAns = trueAns;
    }

    public void setSelectedAns(String selectedAns) {
        this.selectedAns = selectedAns;
    }

    public void setAttended(boolean attended) {
        this.attended = attended;
    }

    /**
     * Returns the live list, not a copy, so changes the caller makes show up in the question.
     */
    public List<QuizQuesOption> getOptions() {
        return options;
    }

    /**
     * Appends every element of the argument to the existing list, so calling it twice adds the
     * items twice. A null argument throws NullPointerException.
     */
    public void addOption(List<QuizQuesOption> options) {
        this.options.addAll(options);
    }
}
