package com.fentetro.nastarecipe;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bestrecipe.berlin";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "berlinRecipe";
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "1.1.1";
  public static final Boolean SHOW_AD = true;
  public static final String BASE_URL = "http://recipe-server.example/";
  public static final String AD_BASE_URL = "http://recipe-server.example:10010/v1/";
  public static final String IMAGE_URL = "http://recipe-server.example/images/";
  public static final String DEV_ID = "Sample+Developer";
  public static final String TABLE_NAME = "german_berlin";
  public static final String BASIC_AUTH = "Basic BASIC_AUTH_PLACEHOLDER";
  public static final String interstitialAds = "ca-app-pub-0000000000000000/0000000000";
}
