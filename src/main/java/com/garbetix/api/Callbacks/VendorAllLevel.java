package com.garbetix.api.Callbacks;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

/**
 * One vendor level from FetchAllVendorLevelList. levelPer is text, so parse it before use and
 * expect null.
 */
public class VendorAllLevel {

    @a_2
    @c_2("id")
    private String id;
    @a_2
    @c_2("level_name")
    private String levelName;
    @a_2
    @c_2("level_per")
    private String levelPer;

    /**
     * The arguments are id, name, then percentage, all Strings.
     */
    public VendorAllLevel(String id, String levelName, String levelPer) {
        super();
        this.id = id;
        this.levelName = levelName;
        this.levelPer = levelPer;
    }

    public String getId() {
        return id;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getLevelPer() {
        return levelPer;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setLevelPer(String levelPer) {
        this.levelPer = levelPer;
    }

}
