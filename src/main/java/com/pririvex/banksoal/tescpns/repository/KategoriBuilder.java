/*
 * Groups questions from the twk and tpu tables into Kategori objects, one per package id. type
 * selects the source: 1 reads both tables, 2 only twk, 3 only tpu. buildKategoriList gathers the
 * package ids from the chosen tables, merges them without duplicates and calls buildKategori for
 * each. buildKategori reads that package's questions through SoalRepository and derives the
 * summary fields from them.
 */
package com.pririvex.banksoal.tescpns.repository;

import com.pririvex.banksoal.tescpns.model.Kategori;
import com.pririvex.banksoal.tescpns.model.Question;

import java.util.ArrayList;
import java.util.List;

import com.pririvex.banksoal.tescpns.database.DatabaseManager;

public class KategoriBuilder {

    /**
     * For type 1 the twk questions come first, then the tpu ones, each group ordered by _id. Any
     * other type leaves the list empty, so null is returned.
     */
    public static Kategori buildKategori (DatabaseManager databaseManager, int type, int paket_id) {
        Kategori kategori = new Kategori();

        List <Question> twk, tpu, allQuestion = new ArrayList<>();
        twk = new ArrayList<>();
        tpu = new ArrayList<>();

        switch (type) {
            case 1:
                twk = SoalRepository.getSoalByPaket(databaseManager, "twk", paket_id);
                tpu = SoalRepository.getSoalByPaket(databaseManager, "tpu", paket_id);

                // getSoalByPaket returns null, not an empty list, when a table has no rows for the
                // package.
                if (twk != null) allQuestion.addAll(twk);
                if (tpu != null) allQuestion.addAll(tpu);
                kategori.setType(1);
                break;
            case 2:
                twk = SoalRepository.getSoalByPaket(databaseManager, "twk", paket_id);
                if (twk != null) allQuestion.addAll(twk);
                kategori.setType(2);
                break;
            case 3:
                tpu = SoalRepository.getSoalByPaket(databaseManager, "tpu", paket_id);
                if (tpu != null) allQuestion.addAll(tpu);
                kategori.setType(3);
                break;
        }

        // empty category, null it
        if (allQuestion.size() == 0) {
            kategori = null;
        } else {

            // collect the distinct kategori ids
            List<Integer> ids = new ArrayList<>();
            for (Question question : allQuestion) {
                int id = question.getCategoryId();
                boolean isNew = true;
                for (int i : ids) {
                    if (i == id) {
                        isNew = false;
                    }
                }
                if (isNew) {
                    ids.add(id);
                }
            }

            // Label and sort order come from the first question. Example: package 5 with three twk
            // and two tpu questions in categories 1, 1, 2, 4, 4 gets question count 5 and done
            // count 3, the number of distinct category ids.
            kategori.setLabel(allQuestion.get(0).getPacket());
            kategori.setItems(allQuestion);
            kategori.setId(paket_id);
            kategori.setQuestionCount(allQuestion.size());
            kategori.setSortOrder(allQuestion.get(0).getTime());
            kategori.setDoneCount(ids.size());
        }

        return kategori;
    }

    /**
     * Returns one entry per distinct package id, and an entry is null when buildKategori finds no
     * questions for it. An unsupported type leaves both id lists empty and gives an empty list.
     */
    public static List<Kategori> buildKategoriList (DatabaseManager databaseManager, int type) {
        List<Kategori> kategoriList = new ArrayList<>();
        List<Integer> allPaketId = new ArrayList<>();
        List<Integer> twkIds = new ArrayList<>();
        List<Integer> tpuIds = new ArrayList<>();

        switch (type) {
            case 1:
                twkIds = SoalRepository.getPaketIds(databaseManager, "twk");
                tpuIds = SoalRepository.getPaketIds(databaseManager, "tpu");
                break;
            case 2:
                twkIds = SoalRepository.getPaketIds(databaseManager, "twk");
                break;
            case 3:
                tpuIds = SoalRepository.getPaketIds(databaseManager, "tpu");
                break;
        }

        // twk ids are added first in ascending order, then the tpu ids not seen yet; for example,
        // twk [1, 2] and tpu [2, 3] merge to [1, 2, 3].
        if (twkIds != null && twkIds.size() > 0) {
            for (int id : twkIds) {
                boolean isNew = true;
                for (int setId : allPaketId) {
                    if (setId == id) {
                        isNew = false;
                    }
                }
                if (isNew) {
                    allPaketId.add(id);
                }
            }
        }

        if (tpuIds != null && tpuIds.size() > 0) {
            for (int id : tpuIds) {
                boolean isNew = true;
                for (int setId : allPaketId) {
                    if (setId == id) {
                        isNew = false;
                    }
                }
                if (isNew) {
                    allPaketId.add(id);
                }
            }
        }

        for (int paketId : allPaketId) {
            kategoriList.add(buildKategori(databaseManager, type, paketId));
        }

        return kategoriList;
    }
}
