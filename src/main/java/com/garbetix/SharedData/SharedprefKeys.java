package com.garbetix.SharedData;

public class SharedprefKeys {

    /**
     * The partner's activation status from the last dashboard poll. The dashboards write it, the
     * partner screens compare it; empty until the first poll answers.
     */
    public static String VENDOR_STATUS = "";
}
