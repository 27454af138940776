/*
 * Lets the user pick the app's language from three parallel string resource arrays: shown names,
 * subtitles and keys. Tapping a row saves the key at the same position through SelectLangauages,
 * brings MainActivity forward and closes this screen. If the names array is empty, "en" is saved
 * and MainActivity opens straight away, without showing the list. The keys array must line up with
 * the names array by position, because a tap's position indexes the keys.
 */
package com.soldezo.constitution;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldezo.constitution.Adapter.LanguagesAdapter;
import com.soldezo.constitution.Controller.SelectLangauages;
import com.soldezo.constitution.ng.R;

public class LanguageActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.lvLanguage)
    ListView lvLanguage;
    /**
     * Names shown in the list. They are matched by position with languages_subtitle and
     * languagesKey.
     */
    private String[] languages;
    private String[] languages_subtitle;
    private String[] languagesKey;
    private LanguagesAdapter languagesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        ButterKnife.bind(this);
        // FLAG_LAYOUT_NO_LIMITS lets the window be laid out beyond the screen's normal bounds.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        languages = getResources().getStringArray(R.array.languages);
        languages_subtitle = getResources().getStringArray(R.array.languages_subtitle);
        languagesKey = getResources().getStringArray(R.array.languages_key);
        // With no languages to offer, English is saved as the choice and the list is skipped.
        if (languages.length == 0) {
            new SelectLangauages().set(getApplicationContext(), "en");
            Intent goMain = new Intent(LanguageActivity.this, MainActivity.class);
            // REORDER_TO_FRONT brings an existing MainActivity to the front instead of stacking a
            // new copy on top.
            goMain.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(goMain);
            finish();
        } else {
            languagesAdapter = new LanguagesAdapter(getApplicationContext(), languages, languages_subtitle);
            lvLanguage.setAdapter(languagesAdapter);
            lvLanguage.setOnItemClickListener(this);

        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reacts only to taps from the language list. Other lists fall through the switch
        // untouched.
        switch (parent.getId()) {
            case R.id.lvLanguage:

                // Saves the key at the tapped position, so languagesKey needs at least as many
                // entries as the list shows.
                new SelectLangauages().set(getApplicationContext(), languagesKey[position]);
                Intent goMain = new Intent(LanguageActivity.this, MainActivity.class);
                goMain.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(goMain);
                finish();
                break;

        }

    }
}
