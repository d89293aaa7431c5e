/*
 * Holds one attachment's id, url and file name, filled either by Gson from the JSON keys named in
 * each annotation or by the three-argument constructor.
 */
package co.classplus.app.data.model.notices.history;

import com.google.gson.annotations.SerializedName;

public class Attachment {

    @SerializedName("id")
    private int id;

    @SerializedName("url")
    private String url;

    @SerializedName("fileName")
    private String fileName;

    /**
     * Gson can build an instance through this no-argument constructor and then set each field by
     * reflection.
     */
    public Attachment() {
    }

    public Attachment(int id, String url, String fileName) {
        this.id = id;
        this.url = url;
        this.fileName = fileName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
