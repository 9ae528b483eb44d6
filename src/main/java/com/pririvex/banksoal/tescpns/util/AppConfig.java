package com.pririvex.banksoal.tescpns.util;

/**
 * Settings of the app.
 */
public final class AppConfig {

    /**
     * The address the question database is downloaded from; the system property database.url
     * overrides it.
     */
    public static String getDatabaseUrl() {
        // The tests and the start run set database.url to their local server before anything
        // downloads.
        return System.getProperty("database.url", "https://downloads.example/database/questions.sqlite");
    }

    /**
     * A short hold, so the splash or its message stays readable before the next step.
     */
    public static void pause() {
        try {
            // Blocks the calling thread for a full second.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so that callers can still see the interruption.
            Thread.currentThread().interrupt();
        }
    }
}
