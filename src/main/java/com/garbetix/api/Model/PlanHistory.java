/*
 * One plan history entry with id, package name, start and end dates, and status, all strings. It
 * comes from Gson or from the constructor.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlanHistory {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("package_name")
    @Expose
    private String packageName;
    @SerializedName("package_start_date")
    @Expose
    private String packageStartDate;
    /**
     * The field is named packageEndtDate but maps to package_end_date, because only the annotation
     * decides which key Gson reads.
     */
    @SerializedName("package_end_date")
    @Expose
    private String packageEndtDate;
    @SerializedName("package_status")
    @Expose
    private String packageStatus;

    /**
     * Dates are stored as the Strings given, and nothing checks that the start comes before the
     * end.
     */
    public PlanHistory(String id, String packageName, String packageStartDate, String packageEndtDate, String packageStatus) {
        this.id = id;
        this.packageName = packageName;
        this.packageStartDate = packageStartDate;
        this.packageEndtDate = packageEndtDate;
        this.packageStatus = packageStatus;
    }

    public String getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackageStartDate() {
        return packageStartDate;
    }

    public String getPackageEndtDate() {
        return packageEndtDate;
    }

    public String getPackageStatus() {
        return packageStatus;
    }
}
