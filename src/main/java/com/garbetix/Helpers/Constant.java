package com.garbetix.Helpers;

/**
 * App state beside api.Constant: the partner profile that AccountPage fetches and the profile
 * fragments edit, and the quiz rules that PlayActivity plays by.
 */
public class Constant {

    // Partner profile, filled from fetch_partner_profile and kept up to date by the profile
    // fragments after each successful save. Empty until the profile has been fetched.
    public static String fName = "";
    public static String fEmail = "";
    public static String fMobile = "";
    public static String fAddress = "";
    public static String fSector = "";
    public static String fLandmark = "";
    public static String fState = "";
    public static String fCity = "";
    public static String fpincode = "";
    public static String fNameOfB = "";
    public static String fNatureOfB = "";
    public static String fNatureOfBOther = "";
    public static String fRegisteredDate = "";

    // Quiz: questions per level, points won for a right answer and lost for a wrong or timed-out
    // one, the timer's tick in ms, and the colour of the timer arc before its last 6 seconds.
    public static final int MAX_QUESTION_PER_LEVEL = 10;
    public static final int FOR_CORRECT_ANS = 4;
    public static final int PENALTY = 1;
    public static final long COUNT_DOWN_TIMER = 1000;
    public static final String PROGRESS_COLOR = "#009900";
}
