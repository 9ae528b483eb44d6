/*
 * Base data holder for rows on the packet list, extended by the category classes that add id-based
 * ordering. Its fields are protected so subclasses can read them directly. The display name is
 * never set freely; it is derived from the type.
 */
package com.pririvex.banksoal.tescpns.model;

import java.util.List;

/**
 * Model untuk mewakili data packet di halaman packet list.
 */
public abstract class PacketItem {

    // id packet
    protected int id;
    // nama packet
    protected String name;
    // label
    protected String label;
    // tipe packet
    protected int type;
    // jumlah soal dari packet ini
    protected int questionCount;
    // jumlah soal yang sudah dijawab
    protected int doneCount;
    // sort order pada packet list
    protected int sortOrder;
    // item by kategory untuk packet
    protected List items;

    public int getId() {
        return id;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    /**
     * Types 1 to 4 map to the names Paket, Kebangsaan, Umum and Kategori. Any other type leaves
     * name unchanged, which is null on a fresh object.
     */
    public void setType(final int type) {
        this.type = type;
        switch (type) {
            case 1:
                setName("Paket");
                break;
            case 2:
                setName("Kebangsaan");
                break;
            case 3:
                setName("Umum");
                break;
            case 4:
                setName("Kategori");
                break;
        }
    }

    public String getName() {
        return name;
    }

    /**
     * Private, so setType is the only way the name changes.
     */
    private void setName(final String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(final int questionCount) {
        this.questionCount = questionCount;
    }

    public int getDoneCount() {
        return doneCount;
    }

    public void setDoneCount(final int doneCount) {
        this.doneCount = doneCount;
    }

    public void setSortOrder(final int sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * The list is stored as given, so a later change to the caller's list is seen here.
     */
    public void setItems(final List items) {
        this.items = items;
    }
}
