/*
 * Carries one answered question for the review screen: its id, type, position, title, subject
 * code, category, text, five options, the user's answer and the correct key, all set at
 * construction. HistoryEntry builds one per answered question. Only the id, subject code and
 * answer have getters here, and items are ordered by id.
 */
package com.pririvex.banksoal.tescpns.model;

/**
 * Model untuk entri tiap item soal yang dijawab pengguna dalam mode review.
 */
public class ReviewItem implements Comparable {

    // id soal
    private int id;
    // tipe soal
    private int type;
    // nomor urut soal
    private int number;
    // judul soal
    private String title;
    // kode mata ujian
    private int subjectCode;
    // kategori soal
    private String category;
    // pertanyaan
    private String question;
    // option A
    private String optionA;
    // option B
    private String optionB;
    // option C
    private String optionC;
    // option D
    private String optionD;
    // option E
    private String optionE;
    // jawaban dari pengguna
    private String answer;
    // jawaban kunci dari soal
    private String correctAnswer;

    /**
     * Each argument goes through its setter in declaration order; the answer and key are stored
     * exactly as given, with no case change.
     */
    public ReviewItem(final int id, final int type, final int number, final String title,
                      final int subjectCode, final String category, final String question,
                      final String optionA, final String optionB, final String optionC,
                      final String optionD, final String optionE, final String answer,
                      final String correctAnswer) {
        setId(id);
        setType(type);
        setNumber(number);
        setTitle(title);
        setSubjectCode(subjectCode);
        setCategory(category);
        setQuestion(question);
        setOptionA(optionA);
        setOptionB(optionB);
        setOptionC(optionC);
        setOptionD(optionD);
        setOptionE(optionE);
        setAnswer(answer);
        setCorrectAnswer(correctAnswer);
    }

    public int getId() {
        return id;
    }

    /**
     * Membandingkan order by id untuk comparable interface.
     *
     * @param q to compare
     * @return int between -1, 0, or 1
     */
    public int compareById(final ReviewItem q) {
        // Orders by question id ascending; two items for the same question compare as 0.
        return getId() < q.getId() ? -1 : getId() > q.getId() ? 1 : 0;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public int getSubjectCode() {
        return subjectCode;
    }

    /**
     * The type is stored, but this class has no getter for it.
     */
    public void setType(final int tipe) {
        this.type = tipe;
    }

    public void setCategory(final String category) {
        this.category = category;
    }

    public String getAnswer() {
        return answer;
    }

    public void setNumber(final int number) {
        this.number = number;
    }

    public void setQuestion(final String question) {
        this.question = question;
    }

    public void setSubjectCode(final int subjectCode) {
        this.subjectCode = subjectCode;
    }

    public void setOptionA(final String optionA) {
        this.optionA = optionA;
    }

    public void setOptionB(final String optionB) {
        this.optionB = optionB;
    }

    public void setOptionC(final String optionC) {
        this.optionC = optionC;
    }

    public void setOptionD(final String optionD) {
        this.optionD = optionD;
    }

    public void setOptionE(final String optionE) {
        this.optionE = optionE;
    }

    public void setAnswer(final String answer) {
        this.answer = answer;
    }

    /**
     * Stored as correctAnswer; HistoryEntry passes the question's key here.
     */
    public void setCorrectAnswer(final String answerKey) {
        this.correctAnswer = answerKey;
    }

    @Override
    public int compareTo(final Object o) {
        // The cast means comparing with anything other than a ReviewItem throws
        // ClassCastException.
        return compareById((ReviewItem) o);
    }
}
