/*
 * One list item naming a partner by partner_name, patner_number and nameofbusiness, together with
 * its mycashbicode string. Gson sets all four fields.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MycashbicodeDatum {

    @SerializedName("partner_name")
    @Expose
    private String partnerName;
    /**
     * The annotation spells the key patner_number. The field stays null if the JSON key is spelled
     * any other way.
     */
    @SerializedName("patner_number")
    @Expose
    private String patner_number;
    @SerializedName("nameofbusiness")
    @Expose
    private String nameofbusiness;
    @SerializedName("mycashbicode")
    @Expose
    private String mycashbicode;

    public String getPartnerName() {
        return partnerName;
    }

    public String getPatner_number() {
        return patner_number;
    }

    public String getNameofbusiness() {
        return nameofbusiness;
    }

    public String getMycashbicode() {
        return mycashbicode;
    }
}
