/*
 * Holds login credentials for a request body; Gson writes the password field under the key pass,
 * and both getters turn null into "" so neither ever returns null.
 */
package i.corp.vtcpanel.app.models;

import com.google.gson.annotations.SerializedName;

public class UserBody {

    @SerializedName("login")
    private String login;

    @SerializedName("pass")
    private String password;

    public String getLogin() {
        return (login != null) ? login : "";
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return (password != null) ? password : "";
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
