package com.pririvex.banksoal.tescpns.util;

/**
 * Mode layar latihan: mengerjakan soal atau mereview latihan yang sudah selesai.
 */
public enum Mode {
    /**
     * These ints travel as intent extras under getKey(), so existing values must stay as they are.
     */
    EXERCISE(1),
    REVIEW(2);

    private final int value;

    Mode(final int value) {
        this.value = value;
    }

    /**
     * The extras key under which the mode value is passed to ExerciseActivity.
     */
    public static String getKey() {
        return "mode";
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for a value that names no mode.
     */
    public static Mode fromValue(final int value) {
        for (Mode mode : values()) {
            if (mode.value == value) {
                return mode;
            }
        }
        return null;
    }
}
