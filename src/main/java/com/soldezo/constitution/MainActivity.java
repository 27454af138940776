/*
 * Wires three buttons: two open ChapterActivity with a type naming the list, and one opens
 * LanguageActivity. When the launching intent carries data, its query values are copied into
 * extras and ContentActivity is started at once on top.
 */
package com.soldezo.constitution;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.soldezo.constitution.ng.R;

/**
 * Home screen: the ways in to the chapters, the schedules and the language picker. Started by a
 * shared link, it reopens ContentActivity at the place that the link's query names.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnChapters).setOnClickListener(v -> openList(R.string.chapter_title));
        findViewById(R.id.btnSchedules).setOnClickListener(v -> openList(R.string.schedule_title));
        findViewById(R.id.btnLanguage).setOnClickListener(v -> startActivity(new Intent(this, LanguageActivity.class)));

        // Only a launch that carries data, such as a tapped shared link, takes this path, since a
        // plain launch has none.
        Uri link = getIntent().getData();
        if (link != null) {
            Intent i = new Intent(this, ContentActivity.class);
            // The chapter, part and clicked values must each be present and a decimal integer, or
            // Integer.parseInt throws here.
            i.putExtra("chapter", Integer.parseInt(link.getQueryParameter("chapter")));
            i.putExtra("part", Integer.parseInt(link.getQueryParameter("part")));
            i.putExtra("clicked", Integer.parseInt(link.getQueryParameter("clicked")));
            i.putExtra("type", link.getQueryParameter("type"));
            i.putExtra("search", link.getQueryParameter("search"));
            // The link names the language lg, and ContentActivity receives it as the language
            // extra.
            i.putExtra("language", link.getQueryParameter("lg"));
            startActivity(i);
        }
    }

    private void openList(int type) {
        Intent i = new Intent(this, ChapterActivity.class);
        // The type is the string resource's text, such as "Chapters", not its id.
        i.putExtra("type", getString(type));
        startActivity(i);
    }
}
