/*
 * One partner list item with partner_id, partner_name, partner_business_name and
 * partner_mobile_number. It is filled by Gson or built through the constructor.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PartnerList {

    @SerializedName("partner_id")
    @Expose
    private String partnerId;
    @SerializedName("partner_name")
    @Expose
    private String partnerName;
    @SerializedName("partner_business_name")
    @Expose
    private String partnerBusinessName;
    /**
     * Only this field keeps a snake_case name, so its getter is getPartner_mobile_number.
     */
    @SerializedName("partner_mobile_number")
    @Expose
    private String partner_mobile_number;

    /**
     * Stores the four Strings in field order with no checks. A swapped pair compiles because they
     * share one type.
     */
    public PartnerList(String partnerId, String partnerName, String partnerBusinessName, String partner_mobile_number) {
        this.partnerId = partnerId;
        this.partnerName = partnerName;
        this.partnerBusinessName = partnerBusinessName;
        this.partner_mobile_number = partner_mobile_number;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public String getPartnerBusinessName() {
        return partnerBusinessName;
    }

    public String getPartner_mobile_number() {
        return partner_mobile_number;
    }
}
