/*
 * Holds a user's address as seven Strings: addresss, arealocation, landmark, city, state and
 * zipcode, plus the user_id.
 */
package com.garbetix.api.PostData;

public class UpdateAddressProfilePost {

    private String user_id;
    private String addresss;
    private String arealocation;
    private String landmark;
    private String city;
    private String state;
    private String zipcode;

    /**
     * Seven positional String arguments; city, state and zipcode sit side by side, so a swap
     * compiles and is stored unnoticed.
     */
    public UpdateAddressProfilePost(String user_id, String addresss, String arealocation, String landmark, String city, String state, String zipcode) {
        this.user_id = user_id;
        this.addresss = addresss;
        this.arealocation = arealocation;
        this.landmark = landmark;
        this.city = city;
        this.state = state;
        this.zipcode = zipcode;
    }
}
