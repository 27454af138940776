package com.soldezo.constitution.API;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Builds the server's services, on the address in the setting "constitution.api" (a system property). */
public class APICallLogic {
    public static <S> S createService(Class<S> service) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("constitution.api", "http://localhost:8000/en/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }
}
