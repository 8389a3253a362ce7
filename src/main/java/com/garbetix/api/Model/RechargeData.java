package com.garbetix.api.Model;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

public class RechargeData {

    @a_2
    @c_2("desc")
    private String desc;
    @a_2
    @c_2("rs")
    private String rs;


    /**
     * Takes rs before desc, the reverse of the field order. Both are Strings, so swapped arguments
     * still compile.
     */
    public RechargeData(String rs, String desc) {
        this.rs = rs;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getRs() {
        return rs;
    }

    public void setRs(String rs) {
        this.rs = rs;
    }

}
