package com.pririvex.banksoal.tescpns.model;

/**
 * Model untuk opsi jawaban untuk soal.
 */
public class AnswerOptions {

    // label untuk setiap opsi
    public static final String[] OPTION_LABELS = new String[]{"A", "B", "C", "D", "E"};

    // teks dari opsi jawaban
    private String text;

    /**
     * Holds only the option text; the letter comes from its position in OPTION_LABELS.
     */
    public AnswerOptions(final String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
