package com.soldezo.constitution.Model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soldezo.constitution.Controller.SelectLangauages;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Reads the chapters and the schedules of a language from the app's assets, in the files' order:
 * "<language key>/chapters.json" and "<language key>/schedules.json".
 */
public class GetContent {
    public Context mContext;
    /** The language key to read; null reads the one saved by SelectLangauages. */
    public String language;

    public List<Chapter> getConstitution() {
        return read("chapters.json");
    }

    public List<Chapter> getSchedule() {
        return read("schedules.json");
    }

    private List<Chapter> read(String file) {
        String key = language != null ? language : new SelectLangauages().get(mContext);
        try (Reader in = new InputStreamReader(mContext.getAssets().open(key + "/" + file), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, new TypeToken<List<Chapter>>() {}.getType());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
