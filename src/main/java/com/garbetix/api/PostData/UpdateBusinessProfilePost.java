/*
 * Holds a user id, a business name, a natureofbusiness value and a separate natureofbusinessother
 * string, all set together by the constructor.
 */
package com.garbetix.api.PostData;

public class UpdateBusinessProfilePost {

    private String user_id;
    private String nameofbusiness;
    private String natureofbusiness;
    /**
     * Independent of natureofbusiness; nothing in the class clears or requires it based on that
     * value, so callers choose when to fill it.
     */
    private String natureofbusinessother;

    /**
     * All four parameters are strings, so callers must keep the order user id, name, nature,
     * other; the compiler won't catch a swap.
     */
    public UpdateBusinessProfilePost(String user_id, String nameofbusiness, String natureofbusiness, String natureofbusinessother) {
        this.user_id = user_id;
        this.nameofbusiness = nameofbusiness;
        this.natureofbusiness = natureofbusiness;
        this.natureofbusinessother = natureofbusinessother;
    }

    public String getNameofbusiness() {
        return nameofbusiness;
    }

    public String getNatureofbusiness() {
        return natureofbusiness;
    }

    public String getNatureofbusinessother() {
        return natureofbusinessother;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setNameofbusiness(String nameofbusiness) {
        this.nameofbusiness = nameofbusiness;
    }

    public void setNatureofbusiness(String natureofbusiness) {
        this.natureofbusiness = natureofbusiness;
    }

    public void setNatureofbusinessother(String natureofbusinessother) {
        this.natureofbusinessother = natureofbusinessother;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
