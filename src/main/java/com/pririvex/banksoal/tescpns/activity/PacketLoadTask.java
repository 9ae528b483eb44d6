/*
 * Loads the packet or category list for one tab of the packet screen off the UI thread and shows
 * it in the fragment's list. The section number passed to execute picks the source. Sections 1 to
 * 3 build category lists, 4 loads all packets, and any other value yields null. Non-empty results
 * are sorted by their natural order. Once the fragment holds a cached list, it is returned without
 * a query.
 */
package com.pririvex.banksoal.tescpns.activity;

import android.content.Intent;
import android.os.AsyncTask;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.pririvex.banksoal.tescpns.adapter.PacketAdapter;
import com.pririvex.banksoal.tescpns.repository.KategoriBuilder;
import com.pririvex.banksoal.tescpns.repository.PaketRepository;
import com.pririvex.banksoal.tescpns.service.DatabaseUpdaterService;
import com.pririvex.banksoal.tescpns.util.ItemSpacingDecoration;

import java.util.Collections;
import java.util.List;

/**
 * Loads packet information in background
 * and sorts them according to category
 */
class PacketLoadTask extends AsyncTask<Integer, Void, List> {
    final PacketListFragment fragment;

    PacketLoadTask(PacketListFragment packetListFragment) {
        this.fragment = packetListFragment;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Opened on the UI thread before the query and closed in showPackets or onCancelled.
        fragment.database.open();
    }

    @Override
    protected List doInBackground(Integer... params) {
        return loadPackets(params);
    }

    @Override
    protected void onPostExecute(List result) {
        showPackets(result);
    }

    @Override
    protected void onCancelled(List result) {
        // Cancelled when the fragment is destroyed: showPackets does not run, so close here.
        fragment.database.close();
    }

    protected List loadPackets(Integer... params) {
        List result;
        // Each fragment has a single section number, so a cached list always belongs to the
        // section being asked for.
        if (fragment.cachedPackets != null) {
            result = fragment.cachedPackets;
        } else {
            switch (params[0]) {
                case 1:
                case 2:
                case 3:
                    result = KategoriBuilder.buildKategoriList(fragment.database, params[0]);
                    // Null and empty lists are left unsorted. Collections.sort needs the elements
                    // to be mutually Comparable.
                    if (result != null && result.size() > 0) {
                        Collections.sort(result);
                    }
                    break;
                case 4:
                    result = PaketRepository.loadAllPaket(fragment.database);
                    if (result != null && result.size() > 0) {
                        Collections.sort(result);
                    }
                    break;
                default:
                    result = null;
            }
        }
        return result;
    }

    protected void showPackets(List result) {
        super.onPostExecute(result);
        fragment.database.close();
        // An empty or null result starts the updater service, which fills the database for a later
        // load.
        if (result == null || result.size() == 0) {
            fragment.getActivity().startService(new Intent(fragment.getActivity(), DatabaseUpdaterService.class));
        }
        // An empty result is not kept, so the next load reads what the updater service installs.
        if (fragment.cachedPackets == null && result != null && result.size() > 0) {
            fragment.cachedPackets = result;
        }
        PacketAdapter adapter = new PacketAdapter(fragment.getActivity(), result);
        // The list is set up only while it has no adapter, so repeated loads do not stack spacing
        // decorations.
        if (fragment.packetRecycler.getAdapter() == null) {
            fragment.packetRecycler.setAdapter(adapter);
            fragment.packetRecycler.setLayoutManager(fragment.layoutManager);
            fragment.packetRecycler.setItemAnimator(new DefaultItemAnimator());
            fragment.packetRecycler.setHasFixedSize(false);
            ItemSpacingDecoration itemDecoration = new ItemSpacingDecoration(1);
            fragment.packetRecycler.addItemDecoration(itemDecoration);
        }
    }
}
