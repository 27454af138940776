/*
 * Shows the chapters or the schedules of the constitution as an expandable list, picked by the
 * "type" string in the launching intent, with a heading to match. The list comes from GetContent
 * when the screen is created. Text typed in the search field is passed to the adapter's filter on
 * each change. Tapping a child row opens ContentActivity with the chapter's index in the full
 * list, the child position and the same type. getChapters can also fetch a list from the remote
 * service and replace the adapter when a non-empty list comes back.
 */
package com.soldezo.constitution;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.claudiodegio.msv.BaseMaterialSearchView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.soldezo.constitution.API.APICallLogic;
import com.soldezo.constitution.API.MInterface;
import com.soldezo.constitution.Adapter.ChapterAdapter;
import com.soldezo.constitution.Model.Chapter;
import com.soldezo.constitution.Model.GetContent;
import com.soldezo.constitution.ng.R;
import com.util.Advert;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChapterActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, TextWatcher {
    /**
     * Holds the "type" extra. It is compared with the chapter and schedule title strings, and it
     * is passed on to the adapter and to ContentActivity.
     */
    private String type;
    @BindView(R.id.lvChapter)
    ExpandableListView lvChapter;
    @BindView(R.id.tvConstitutionHeading)
    TextView tvConstitutionHeading;
    @BindView(R.id.svHeadingListView)
    BaseMaterialSearchView mSearchView;
    private ChapterAdapter chapterAdapter;
    private Toolbar mToolbar;
    private GetContent gt;
    /**
     * The full, unfiltered list. Child clicks look groups up in it, so it must stay the list the
     * adapter was built from.
     */
    private List<Chapter> chapters;
    @BindView(R.id.adView2)
    AdView adView2;
    private Gson gson = new Gson();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_listview);
        ButterKnife.bind(this);
        getWindow();
       gt = new GetContent();
       // Gives gt the application context before its content is read below.
       gt.mContext = getApplicationContext();
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // getSupportActionBar() is not null here because the toolbar was set as the action bar on
        // the line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbar.setNavigationOnClickListener(v -> finish());




        // load advert
        adView2.loadAd(new Advert().loadAD());
        EditText editText = findViewById(R.id.ed_search_text);
        // Each change in the search field reaches onTextChanged, which filters the list.
        editText.addTextChangedListener(this);

        // The launching intent must carry a "type" string. Both getExtras() and the later equals
        // are used without null checks.
        type = getIntent().getExtras().getString("type");

        // If type matches neither title, chapters stays null and the adapter is built with null.
        if (type.equals(getString(R.string.chapter_title))) {
            chapters = gt.getConstitution();
            tvConstitutionHeading.setText(R.string.chapter_title);
        } else if (type.equals(getString(R.string.schedule_title))) {
            chapters = gt.getSchedule();
            tvConstitutionHeading.setText(R.string.schedule_title);
        }
        
        // The adapter gets type so it can tell chapters from schedules. The same field is later
        // read by the search filter.
        chapterAdapter = new ChapterAdapter(getApplicationContext(), chapters, type);
        lvChapter.setAdapter(chapterAdapter);
        lvChapter.setClickable(true);
        lvChapter.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent i = new Intent(getApplicationContext(), ContentActivity.class);
                // The shown group's index in chapters and the child position are used as indexes
                // into the list that ContentActivity loads for the same type. Both screens must
                // therefore order chapters and parts identically.
                i.putExtra("chapter", chapters.indexOf(chapterAdapter.getGroup(groupPosition)));
                i.putExtra("part", childPosition);
                i.putExtra("type", type);
                startActivity(i);
                // Returning true marks the tap as handled, so the list does not act on it any
                // further.
                return true;

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.searh_icon, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        mSearchView.setMenuItem(item);
        return true;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each keystroke hands the whole current text to the filter, not only the changed
        // characters.
        chapterAdapter.getFilter().filter(s);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed here without any action.
        if (id == R.id.action_settings) {
            return true;
        }
        if (id == R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        item.getItemId();
        return true;
    }

    /**
     * Asks the remote service for the chapter list and returns at once, because the reply arrives
     * later through the callback.
     */
    public void getChapters() {
        MInterface service = APICallLogic.createService(MInterface.class);
        Call<List<Chapter>> call = service.getresult();
        call.clone();
        call.enqueue(new Callback<List<Chapter>>() {

            @Override
            public void onResponse(
                    Call<List<Chapter>> call,
                    Response<List<Chapter>> response) {

                // In Retrofit, body() is null for a non-success response, so such a reply leaves
                // the screen unchanged after the check below.
                chapters = response.body();

                // A null or empty reply keeps the adapter that is already shown.
                if (chapters != null && !chapters.isEmpty()) {
                    // A new adapter replaces the old one, so later filtering in onTextChanged
                    // works on the fetched list.
                    chapterAdapter = new ChapterAdapter(getApplicationContext(), chapters, type);
                    lvChapter.setAdapter(chapterAdapter);
                }
            }

            @Override
            public void onFailure(Call<List<Chapter>> call, Throwable t) {
                // A failure is only logged. The list already shown stays as it is.
                Log.e("Map API ERROR", String.valueOf(t));}
        });


    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
