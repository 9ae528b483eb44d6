/*
 * Shows the exercise history screen. bindViews wires the summary widgets, the collapsing toolbar
 * title and the start button, and initComponents prepares a one-column linear layout and a
 * matching spacing decoration. onResume creates and starts a new HistoryStatsTask every time the
 * screen comes to the front, and onPause cancels it, so the statistics load again on each return.
 * The start button opens PacketActivity so the user can choose a packet.
 */
package com.pririvex.banksoal.tescpns.activity;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pririvex.banksoal.tescpns.R;
import com.pririvex.banksoal.tescpns.util.ItemSpacingDecoration;

/**
 * Menampilkan riwayat latihan
 */
public class HistoryActivity extends BaseTrackedActivity implements View.OnClickListener {
    //  Widget -------------------------------------------------------------------------------------
    TextView averageScoreText;
    RatingBar ratingBar;
    TextView exerciseCountText;
    TextView lowestScoreText;
    TextView highestScoreText;
    RecyclerView historyList;
    //  Variable -----------------------------------------------------------------------------------
    int lowestScore;
    int highestScore;
    int averageScore;
    /**
     * Replaced on every onResume. onPause cancels only the task created by the latest resume.
     */
    private HistoryStatsTask loader;
    ItemSpacingDecoration spacingDecoration;
    RecyclerView.LayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        setScreenName(HistoryActivity.class.getSimpleName());
        bindViews();
        initComponents();
    }

    private void bindViews() {
        averageScoreText = (TextView) findViewById(R.id.summary_average_score);
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        exerciseCountText = (TextView) findViewById(R.id.summary_exercise_number);
        highestScoreText = (TextView) findViewById(R.id.summary_score_highest);
        lowestScoreText = (TextView) findViewById(R.id.summary_score_lowest);
        historyList = (RecyclerView) findViewById(R.id.exercise_content_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        CollapsingToolbarLayout collapsing = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsing.setTitle("Riwayat Latihan");
        ((FloatingActionButton) findViewById(R.id.start_exercise)).setOnClickListener(this);
    }

    private void openPacketList() {
        Intent intent;
        intent = new Intent(HistoryActivity.this, PacketActivity.class);
        // setFlags replaces any flags already set. This one keeps the packet screen out of the
        // recents list.
        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(intent);
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        layoutManager = new LinearLayoutManager(this);
        // A span count of 1 matches the single column of the linear layout.
        spacingDecoration = new ItemSpacingDecoration(1);
    }

    @Override
    protected void onPause() {
        // onResume always runs before onPause, so loader is set here. Passing true allows a
        // running load to be interrupted while the screen is hidden.
        loader.cancel(true);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loader = new HistoryStatsTask(this);
        loader.execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_exercise:
                openPacketList();
                break;
        }
    }
}
