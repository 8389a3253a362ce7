/*
 * Names a user id and an image id, stored as strings.
 */
package com.garbetix.api.PostData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemoveMenuCardPost {

    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("img_id")
    @Expose
    private String imgId;

    public RemoveMenuCardPost(String userId, String imgId) {
        this.userId = userId;
        this.imgId = imgId;
    }

    public String getImgId() {
        return imgId;
    }

    public String getUserId() {
        return userId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


}
