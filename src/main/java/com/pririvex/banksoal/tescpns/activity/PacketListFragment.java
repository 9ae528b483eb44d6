package com.pririvex.banksoal.tescpns.activity;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pririvex.banksoal.tescpns.R;
import com.pririvex.banksoal.tescpns.database.DatabaseManager;

import java.util.List;

/**
 * This Single fragment holds the packet information
 * <p/>
 * Simply pass the appropriate category constant
 */
public class PacketListFragment extends Fragment {
    /**
     * The section shown by this fragment
     */
    private int sectionNumber;
    RecyclerView packetRecycler;
    /**
     * Kept after the first load that finds packets, so that later loads skip the database.
     */
    List cachedPackets;
    RecyclerView.LayoutManager layoutManager;
    private View rootView;
    private Activity hostActivity;
    DatabaseManager database;
    private PacketLoadTask loadTask;

    /**
     * @param sectionNumber the category constant
     * @return an instance of this fragment, ready for use
     */
    public static PacketListFragment newInstance(int sectionNumber) {
        PacketListFragment fragment = new PacketListFragment();
        Bundle args = new Bundle();
        args.putInt("section", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments the section stays 0, and the load task then returns null.
            sectionNumber = arguments.getInt("section");
        }
    }

    /**
     * Prepares the user interface
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_packet, container, false);
        bindViews();
        return rootView;
    }

    /**
     * Creates the database manager and the layout manager
     */
    private void initHelpers() {
        database = new DatabaseManager(hostActivity);
        layoutManager = new LinearLayoutManager(getActivity());
    }

    private void bindViews() {
        packetRecycler = (RecyclerView) rootView.findViewById(R.id.packet_list);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.hostActivity = getActivity();
        // The helpers need the host activity, so they are created here rather than in onCreate.
        initHelpers();
        (loadTask = new PacketLoadTask(this)).execute(sectionNumber);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Throws if the fragment is destroyed before onActivityCreated has created the task.
        loadTask.cancel(true);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
