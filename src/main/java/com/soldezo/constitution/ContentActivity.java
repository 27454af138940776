/*
 * Displays one part of a chapter or schedule as a list with sticky headers. The part is chosen by
 * the intent extras chapter, part, clicked, type, search and language. The type is matched against
 * the chapter and schedule titles resolved in the chosen language, so that link-opened screens in
 * another language still match. A speed-dial menu changes and saves the font size, or shares a
 * link built from the same values. Five seconds after creation a rating prompt may appear, and
 * onDestroy cancels that pending prompt.
 */
package com.soldezo.constitution;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.claudiodegio.msv.BaseMaterialSearchView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.soldezo.constitution.Adapter.ContentListViewApapter;
import com.soldezo.constitution.Controller.SelectFont;
import com.soldezo.constitution.Controller.SelectLangauages;
import com.soldezo.constitution.Model.Chapter;
import com.soldezo.constitution.Model.GetContent;
import com.soldezo.constitution.Model.Part;
import com.soldezo.constitution.ng.R;
import com.util.Advert;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

import io.github.yavski.fabspeeddial.FabSpeedDial;
import io.github.yavski.fabspeeddial.SimpleMenuListenerAdapter;

import java.util.Locale;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ContentActivity extends AppCompatActivity implements View.OnClickListener, TextWatcher {
    private ContentListViewApapter adapter;
    /**
     * fontSize starts at 17 but is replaced by the saved size in onCreate.
     */
    private int clicked, part, chapterNumber, fontSize = 17;
    @BindView(R.id.list)
    StickyListHeadersListView stickyList;
    @BindView(R.id.fab_speed_dial)
    FabSpeedDial fabSpeedDial;
    private String search, type;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private Chapter chapter;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.tvPartTitle)
    TextView tvPartTitle;
    @BindView(R.id.ed_search_text)
    EditText mETSearchText;
    @BindView(R.id.svContent)
    BaseMaterialSearchView mSearchView;
    private AdView mAdView;
    private GetContent gt = new GetContent();
    @BindView(R.id.adView2)
    AdView adView2;
    /**
     * Stays empty when the chapter heading cannot be read, so the toolbar then shows no title.
     */
    private String title = "";
    private String language = "en";
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        ButterKnife.bind(this);
        gt.mContext = getApplicationContext();
        getWindow();
        adView2.loadAd(new Advert().loadAD());


        Bundle extras = getIntent().getExtras();
        // Missing int extras read as 0. The first chapter, the first part and no scrolling are
        // then used.
        chapterNumber = extras.getInt("chapter");
        part = extras.getInt("part");
        clicked = extras.getInt("clicked");
        type = extras.getString("type");


        // A "language" extra takes priority over the language saved through SelectLangauages.
        if (extras.getString("language") != null) {

            language = extras.getString("language");
        } else {
            language = new SelectLangauages().get(getApplicationContext());
        }
        gt.language = language;


        try {
            // search is null when the extra is absent. It is passed as is to the adapter and to
            // the share link.
            search = extras.getString("search");
        } catch (Exception e) {

        }

        // Both sides drop their spaces before comparing, so a type "A B" matches a title "AB". The
        // title is resolved in the chosen language, not the device's own. If neither title
        // matches, chapter stays null and the part lookups below throw.
        if (type.replace(" ", "").equals(getLocaleStringResource(new Locale(language), R.string.chapter_title).replace(" ", ""))) {
            chapter = gt.getConstitution().get(chapterNumber);
        } else if (type.replace(" ", "").equals(getLocaleStringResource(new Locale(language), R.string.schedule_title).replace(" ", ""))) {
            chapter = gt.getSchedule().get(chapterNumber);
        }

        mToolbar.setTitle("");
        TextView tvChapter = mToolbar.findViewById(R.id.tvChapter);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        try {
            // Any failure while building the title is swallowed, and title keeps its empty
            // default.
            title = chapter.getHeading() + " - " + chapter.getTitle();
        } catch (Exception e) {

        }
        tvChapter.setText(title);
        // The part heading and title are joined with one space. part must be a valid index into
        // the chapter's parts.
        tvPartTitle.setText(String.format("%s %s", chapter.getPart().get(part).getHeading(), chapter.getPart().get(part).getTitle()));


        // A part with an empty title hides the title view, so no stray heading text is shown.
        if (chapter.getPart().get(part).getTitle().length() < 1) {
            tvPartTitle.setVisibility(View.GONE);
        }


        // The adapter gets the search term, which may be null, along with the part's content.
        adapter = new ContentListViewApapter(ContentActivity.this, chapter.getPart().get(part).getContent(), search);
        stickyList.setAdapter(adapter);
        // clicked is a row position in the list. 0 already means the top, so no scroll is needed.
        if (clicked != 0) {
            stickyList.setSelection(clicked);
        }

        mETSearchText.addTextChangedListener(this);
        fab.setOnClickListener(this);

        // Loaded before any menu tap, so the first tap changes the saved size, not the default 17.
        fontSize = new SelectFont().get(getApplicationContext());
        fabSpeedDial.setMenuListener(new SimpleMenuListenerAdapter() {
            @Override
            public boolean onMenuItemSelected(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.one:


                        // Font size starts at the saved size (17 until one is saved) and moves by 1
                        // per tap, so two taps from 17 give 19. The value is saved through SelectFont, and
                        // the adapter is redrawn to pick it up.
                        fontSize = fontSize + 1;

                        new SelectFont().set(getApplicationContext(), fontSize);
                        adapter.notifyDataSetChanged();

                        break;
                    case R.id.two:
                        // Lowers the size by 1 per tap, then saves it and redraws the adapter the
                        // same way the increase does.
                        fontSize = fontSize - 1;
                        new SelectFont().set(getApplicationContext(), fontSize);
                        adapter.notifyDataSetChanged();

                        break;
                    case R.id.three:



                        // The query holds the same values this screen reads from its extras. The
                        // search term is URL-encoded so characters like & or = in it do not break
                        // the query.
                        String link = getString(R.string.app_url)+"?chapter="+chapterNumber+"&part="+part+"&clicked="+clicked+"&type="+type+"&search="+Uri.encode(search)+"&lg="+language;
                        String shareBody = getString(R.string.app_name) +" | "+title;
                        Intent sharingIntent = new Intent();
                        sharingIntent.setAction(Intent.ACTION_SEND);
                        // Spaces are removed from the whole link. A type such as "X Y" is sent as
                        // "XY", which the space-free comparison on type still accepts.
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody + "\n" + link.replace(" ",""));
                        sharingIntent.setType("text/plain");

                        startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.app_name)));
                        break;
                }
                return true;
            }

        });


        // Rate App

        handler = new Handler();
        // Runs rateApp 5000 ms after creation on this thread's handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rateApp();
            }
        }, 5000);
    }

    @Override
    protected void onDestroy() {
        // The rating check must not run on a screen that is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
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
        // Filters the shown part's content with the full current search text.
        adapter.getFilter().filter(s);
    }


    /**
     * Sets the rating conditions as at least 1 day since install, 3 launches and a 5-day wait
     * after "later". monitor() records this launch, and the dialog appears only once those
     * conditions are met.
     */
    public void rateApp() {
        AppRate.with(ContentActivity.this)
                .setInstallDays(1)
                .setLaunchTimes(3)
                .setRemindInterval(5)
                .setShowLaterButton(true)
                .setDebug(false)
                .setOnClickButtonListener(new OnClickButtonListener() { // callback listener.
                    @Override
                    public void onClickButton(int which) {
                        // Only logs which rating button was pressed.
                        Log.d(MainActivity.class.getName(), Integer.toString(which));

                    }
                })
                .monitor();
        AppRate.showRateDialogIfMeetsConditions(ContentActivity.this);
    }

    /**
     * Reads a string in a given locale without changing the activity's own configuration. It
     * copies the current configuration, sets the locale, and reads the resource through a context
     * built from that copy. For example, Locale("en") gives the English title even on a device set
     * to another language.
     */
    public String getLocaleStringResource(Locale requestedLocale, int resourceId) {
        Configuration config = new Configuration(getResources().getConfiguration());
        config.setLocale(requestedLocale);
        return createConfigurationContext(config).getText(resourceId).toString();
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
}
