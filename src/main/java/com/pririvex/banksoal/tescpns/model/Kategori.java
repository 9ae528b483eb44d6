package com.pririvex.banksoal.tescpns.model;

/**
 * Model untuk mewakili data kategori di halaman packet list.
 */
public class Kategori extends PacketItem implements Comparable {

    /**
     * Membandingkan order by id untuk comparable interface.
     *
     * @param cat to compare
     * @return int between -1, 0, or 1
     */
    public int compareById(final Kategori cat) {
        return getId() < cat.getId() ? -1 : getId() > cat.getId() ? 1 : 0;
    }

    /**
     * Raw Comparable: ordering is by id, and non-Kategori arguments throw ClassCastException.
     */
    @Override
    public int compareTo(final Object o) {
        return compareById((Kategori) o);
    }
}
