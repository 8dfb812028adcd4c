package com.lorlaro.health.modules.practice.beans;

/**
 * A question type chosen for a self-made exam paper: its name and id (question_type), the number
 * of questions, the score of each and their total.
 */
public class SelectQuestionBean {
    public String name;
    public String question_type;
    public int number;
    public int score;
    public int total;

    public void setName(String name) {
        this.name = name;
    }

    public void setQuestion_type(String question_type) {
        this.question_type = question_type;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
