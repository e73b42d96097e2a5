/*
 * Holds one evaluation entry as a name paired with an integer score, exposed through plain getters
 * and setters with no other logic.
 */
package com.nortatia.educationlive.bean;

public class AppraiseJsonBean {
    private String EvaluationName;
    private int Score;

    public String getEvaluationName() {
        return EvaluationName;
    }

    public void setEvaluationName(String evaluationName) {
        EvaluationName = evaluationName;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }
}
