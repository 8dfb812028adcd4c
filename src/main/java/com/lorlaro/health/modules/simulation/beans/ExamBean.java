/*
 * Plain data holder for one exam paper, with a getter and setter for each private field and no
 * checks or logic of its own. Every field is a String except questions, which is an Object, and
 * stype, which is a public int with no accessors. ExamInfoAdapter and ExamViewHolder read the
 * name, the code fields, the totals, recent_score and stype to draw list rows.
 */
package com.lorlaro.health.modules.simulation.beans;

public class ExamBean {
    private String id;
    private String name;
    private String content;
    /**
     * Kept as a code string; ExamInfoAdapter turns "1" to "17" into grade labels.
     */
    private String grade;
    /**
     * Used by ExamInfoAdapter only when the grade code maps to a real grade label.
     */
    private String semester;
    private String share_admin_id;
    private String question_conf;
    /**
     * Typed as Object, so the class places no limit on its shape.
     */
    private Object questions;
    private String state;
    private String vip_package;
    private String student_vip_package;
    private String version;
    private String create_time;
    /**
     * Stored as text and joined into the summary line as given, with no parsing.
     */
    private String question_total;
    private String score_total;
    /**
     * Edition code; ExamInfoAdapter maps it to a label and skips it when empty.
     */
    private String paper_range;
    private String instrument_type;
    /**
     * An empty value makes ExamInfoAdapter show the not-practised label.
     */
    private String recent_score;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getSemester() {
        return semester;
    }

    public void setSemester(String semester) {
        this.semester = semester;
    }

    public String getShare_admin_id() {
        return share_admin_id;
    }

    public void setShare_admin_id(String share_admin_id) {
        this.share_admin_id = share_admin_id;
    }

    public String getQuestion_conf() {
        return question_conf;
    }

    public void setQuestion_conf(String question_conf) {
        this.question_conf = question_conf;
    }

    public Object getQuestions() {
        return questions;
    }

    public void setQuestions(Object questions) {
        this.questions = questions;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getVip_package() {
        return vip_package;
    }

    public void setVip_package(String vip_package) {
        this.vip_package = vip_package;
    }

    public String getStudent_vip_package() {
        return student_vip_package;
    }

    public void setStudent_vip_package(String student_vip_package) {
        this.student_vip_package = student_vip_package;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getQuestion_total() {
        return question_total;
    }

    public void setQuestion_total(String question_total) {
        this.question_total = question_total;
    }

    public String getScore_total() {
        return score_total;
    }

    public void setScore_total(String score_total) {
        this.score_total = score_total;
    }

    public String getPaper_range() {
        return paper_range;
    }

    public void setPaper_range(String paper_range) {
        this.paper_range = paper_range;
    }

    public String getInstrument_type() {
        return instrument_type;
    }

    public void setInstrument_type(String instrument_type) {
        this.instrument_type = instrument_type;
    }

    public String getRecent_score() {
        return recent_score;
    }

    public void setRecent_score(String recent_score) {
        this.recent_score = recent_score;
    }

    /**
     * Left at 0 unless code sets it directly. With 0, ExamInfoAdapter clears both images and
     * ExamViewHolder leaves the placeholder as it was.
     */
    public int stype; // 类型
}
