package com.pririvex.banksoal.tescpns.repository;

import com.pririvex.banksoal.tescpns.model.CategoryHelper;
import com.pririvex.banksoal.tescpns.model.Question;

import java.util.ArrayList;
import java.util.List;

import com.pririvex.banksoal.tescpns.database.DatabaseManager;

public class PaketRepository {

    public static CategoryHelper buildPaket (DatabaseManager databaseManager, int paketId) {
        CategoryHelper paket = new CategoryHelper();
        paket.setType(4);


        List <Question> questions = SoalRepository.getAvailableSoal(databaseManager, paketId);
        if (questions == null) {
            paket = null;
        } else {

            paket.setKategori(questions.get(0).getKategori());
            paket.setQuestions(questions);
            paket.setPaketId(paketId);
            paket.setJumlah(questions.size());
            paket.setWaktu(questions.get(0).getWaktuPaket());
            paket.setCount(1);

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
            List <Integer> idTemp = SoalRepository.getKategoriIds(databaseManager, tableName);
            if (idTemp != null && idTemp.size() != 0) {
                ids.addAll(idTemp);
            }
        }

        // build paket kategori
        List <CategoryHelper> paketList = new ArrayList<>();
        for (int id : ids) {
            paketList.add(buildPaket(databaseManager, id));
        }

        return paketList;
    }
}
