package com.soldezo.constitution.ng;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.soldezo.constitution.philippines";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "philippinesAgentX";
    public static final String FLAVOR_country = "philippines";
    public static final String FLAVOR_variant = "agentX";
    public static final int VERSION_CODE = 24;
    public static final String VERSION_NAME = "2.2.3";
}
