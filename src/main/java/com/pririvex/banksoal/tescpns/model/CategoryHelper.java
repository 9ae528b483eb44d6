package com.pririvex.banksoal.tescpns.model;

/**
 * Model untuk mewakili data kategori di halaman packet list.
 */
public class CategoryHelper extends PacketItem implements Comparable {

    /**
     * Subject codes below 6, including zero and negatives, map to "twk" and all others to "tpu";
     * this code selects the question source in Question.findById.
     */
    public static String getCategoryCode(int subjectCode) {
        if (subjectCode < 6) {
            return "twk";
        } else {
            return "tpu";
        }
    }

    /**
     * Membandingkan order by id untuk comparable interface.
     *
     * @param cat to compare
     * @return int between -1, 0, or 1
     */
    public int compareById(final CategoryHelper cat) {
        return getId() < cat.getId() ? -1 : getId() > cat.getId() ? 1 : 0;
    }

    /**
     * Raw Comparable: ordering is by id, and non-CategoryHelper arguments throw
     * ClassCastException.
     */
    @Override
    public int compareTo(final Object o) {
        return compareById((CategoryHelper) o);
    }
}
