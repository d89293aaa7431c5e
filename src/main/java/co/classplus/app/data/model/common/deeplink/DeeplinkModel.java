/*
 * Maps a deeplink target as a screen string plus two string parameters, paramOne and paramTwo.
 * Nothing here validates or parses them, and each is null when its key is missing.
 */
package co.classplus.app.data.model.common.deeplink;

import com.google.gson.annotations.SerializedName;

public class DeeplinkModel {

    @SerializedName("screen")
    private String screen;

    @SerializedName("paramOne")
    private String paramOne;

    @SerializedName("paramTwo")
    private String paramTwo;

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getParamOne() {
        return paramOne;
    }

    public void setParamOne(String paramOne) {
        this.paramOne = paramOne;
    }

    public String getParamTwo() {
        return paramTwo;
    }

    public void setParamTwo(String paramTwo) {
        this.paramTwo = paramTwo;
    }
}
