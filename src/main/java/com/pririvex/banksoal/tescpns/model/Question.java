/*
 * Holds one question with its five option texts, answer key and discussion, filled in through the
 * setters. findById turns a subject code into a category code that tells SoalRepository where to
 * look. buildOptions turns the non-empty option texts into an ordered AnswerOptions list, and
 * compareTo orders questions by number.
 */
package com.pririvex.banksoal.tescpns.model;

import android.text.TextUtils;

import com.pririvex.banksoal.tescpns.database.DatabaseManager;
import com.pririvex.banksoal.tescpns.repository.SoalRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Model untuk mewakili data soal dengan opsi jawabannya.
 */
public class Question implements Comparable {

    /**
     * Subject codes below 6, negatives included, are looked up in twk and all others in tpu; for
     * example, code 5 reads twk and code 6 reads tpu.
     */
    public static Question findById(final DatabaseManager databaseManager, final int subjectCode, final int questionId) {
        String category = CategoryHelper.getCategoryCode(subjectCode);
        // Whatever the repository returns, including null, is passed straight back.
        return SoalRepository.getSoalById(databaseManager, category, questionId);
    }

    // id database yang unique
    private int id;
    // nomor urut soal
    private int number;
    // id kategori soal
    private int categoryId;
    // nama kategori soal
    private String category;
    // teks soal
    private String question;
    // jawaban yang benar
    private String key;
    // jawaban a
    private String optionA;
    // jawaban b
    private String optionB;
    // jawaban c
    private String optionC;
    // jawaban d
    private String optionD;
    // jawaban e
    private String optionE;
    // jumlah kali soal diakses aplikasi
    private int accessed;
    // id packet
    private int packetId;
    // nama packet (dari mana soal diambil)
    private String packet;
    // waktu maksimal pengerjaan soal
    private int time;
    // pembahasan dari soal
    private String discussion;
    // list opsi jawaban untuk soal
    private List options;

    public int getId() {
        return id;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public void setCategory(final String category) {
        this.category = category;
    }

    /**
     * Compares number, not id, so sorting puts questions in numbering order; equal numbers give 0.
     */
    public int compareById(final Question q) {
        return getNumber() < q.getNumber() ? -1 : getNumber() > q.getNumber() ? 1 : 0;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(final int categoryId) {
        this.categoryId = categoryId;
    }

    public void setQuestion(final String question) {
        this.question = question;
    }

    public String getCategory() {
        return category;
    }

    public void setNumber(final int number) {
        this.number = number;
    }

    public void setOptionA(final String optionA) {
        this.optionA = optionA;
    }

    public int getNumber() {
        return number;
    }

    public void setAccessed(final int accessed) {
        this.accessed = accessed;
    }

    public void setOptionB(final String optionB) {
        this.optionB = optionB;
    }

    public void setPacketId(final int packetId) {
        this.packetId = packetId;
    }

    public String getQuestion() {
        return question;
    }

    public void setOptionC(final String optionC) {
        this.optionC = optionC;
    }

    public String getOptionA() {
        return optionA;
    }

    public void setTime(final int time) {
        this.time = time;
    }

    public void setOptionD(final String optionD) {
        this.optionD = optionD;
    }

    public String getOptionB() {
        return optionB;
    }

    public void setOptionE(final String optionE) {
        this.optionE = optionE;
    }

    public String getOptionC() {
        return optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public String getOptionE() {
        return optionE;
    }

    public void setKey(final String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public int getPacketId() {
        return packetId;
    }

    public void setPacket(final String packet) {
        this.packet = packet;
    }

    public String getPacket() {
        return packet;
    }

    public int getTime() {
        return time;
    }

    public void setDiscussion(final String discussion) {
        this.discussion = discussion;
    }

    public String getDiscussion() {
        return discussion;
    }

    /**
     * Helper untuk build opsi jawaban.
     */
    public void buildOptions() {
        // A new list is made on each call, so repeated calls do not pile up options; getOptions
        // returns null until this has run.
        options = new ArrayList();
        // tambahkan opsi yang tidak kosong ke object list
        if (!TextUtils.isEmpty(getOptionA())) {
            options.add(new AnswerOptions(getOptionA()));
        }
        // TextUtils.isEmpty is true for both null and "", so such options are skipped and later
        // ones move up. With A, B and D filled the list has three entries, and D sits at index 2.
        if (!TextUtils.isEmpty(getOptionB())) {
            options.add(new AnswerOptions(getOptionB()));
        }
        if (!TextUtils.isEmpty(getOptionC())) {
            options.add(new AnswerOptions(getOptionC()));
        }
        if (!TextUtils.isEmpty(getOptionD())) {
            options.add(new AnswerOptions(getOptionD()));
        }
        if (!TextUtils.isEmpty(getOptionE())) {
            options.add(new AnswerOptions(getOptionE()));
        }
    }

    public List getOptions() {
        return options;
    }

    /**
     * Delegates to compareById, so ordering is by number; the cast throws ClassCastException for
     * any non-Question.
     */
    @Override
    public int compareTo(final Object o) {
        return compareById((Question) o);
    }

    @Override
    public String toString() {
        // Prints every scalar field on its own line, with null fields shown as "null"; the options
        // list is not included.
        return "Question id: " + getId() + "\n" +
                "Category id: " + categoryId + "\n" +
                "Category: " + category + "\n" +
                "No: " + number + "\n" +
                "Question: " + question + "\n" +
                "Option a: " + optionA + "\n" +
                "Option b: " + optionB + "\n" +
                "Option c: " + optionC + "\n" +
                "Option d: " + optionD + "\n" +
                "Option e: " + optionE + "\n" +
                "Key: " + key + "\n" +
                "Accessed: " + accessed + "\n" +
                "Packed id: " + packetId + "\n" +
                "Packet: " + packet + "\n" +
                "Time: " + time + "\n" +
                "Discussion: " + discussion;
    }
}
