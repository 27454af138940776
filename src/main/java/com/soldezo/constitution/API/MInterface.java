/*
 * Declares the single server call, a GET of chapters.json under the base address, parsed into
 * chapters.
 */
package com.soldezo.constitution.API;

import com.soldezo.constitution.Model.Chapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/** The chapters server. */
public interface MInterface {
    @GET("chapters.json")
    Call<List<Chapter>> getresult();
}
