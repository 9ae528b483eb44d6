package com.pririvex.banksoal.tescpns.repository;

import com.pririvex.banksoal.tescpns.model.CategoryHelper;
import com.pririvex.banksoal.tescpns.model.Question;

import java.util.ArrayList;
import java.util.List;

import com.pririvex.banksoal.tescpns.database.DatabaseManager;

/**
 * Builds one CategoryHelper per category id, holding that category's unanswered questions.
 */
public class PaketRepository {

    /**
     * Returns null when the category has no question with n = 0. Type 4 and doneCount 1 are the
     * same for every paket.
     */
    public static CategoryHelper buildPaket (DatabaseManager databaseManager, int paketId) {
        CategoryHelper paket = new CategoryHelper();
        paket.setType(4);


        List <Question> questions = SoalRepository.getAvailableSoal(databaseManager, paketId);
        if (questions == null) {
            paket = null;
        } else {

            // questions is never empty here, because getAvailableSoal returns null instead of an
            // empty list.
            paket.setLabel(questions.get(0).getCategory());
            paket.setItems(questions);
            paket.setId(paketId);
            paket.setQuestionCount(questions.size());
            paket.setSortOrder(questions.get(0).getTime());
            paket.setDoneCount(1);

        }

        return paket;
    }

    public static List<CategoryHelper> loadAllPaket(DatabaseManager databaseManager) {
        List<Integer> ids = new ArrayList<>();
        List<String> tableNames = new ArrayList<>();
        tableNames.add("twk");
        tableNames.add("tpu");

        // prepare array of kategori id
        for (String tableName : tableNames) {
            // Ids from the two tables are appended without a duplicate check, so an id found in
            // both tables is built twice.
            List <Integer> idTemp = SoalRepository.getKategoriIds(databaseManager, tableName);
            if (idTemp != null && idTemp.size() != 0) {
                ids.addAll(idTemp);
            }
        }

        // build paket kategori
        List <CategoryHelper> paketList = new ArrayList<>();
        for (int id : ids) {
            CategoryHelper paket = buildPaket(databaseManager, id);
            // a category whose questions are all answered has no paket
            if (paket != null) {
                paketList.add(paket);
            }
        }

        return paketList;
    }
}
