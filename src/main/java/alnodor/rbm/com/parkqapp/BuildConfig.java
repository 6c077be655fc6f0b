package alnodor.rbm.com.parkqapp;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "alnodor.rbm.com.parkqapp.disneymagickingdoms";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "disneymagickingdoms";
  public static final int VERSION_CODE = 20;
  public static final String VERSION_NAME = "2.1.4";
}
