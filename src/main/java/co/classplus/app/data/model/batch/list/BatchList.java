/*
 * Maps one batch entry with its numeric id, name and batch code string. Each field is set through
 * its setter or by Gson from the matching key, and missing keys leave id at 0 and the strings
 * null.
 */
package co.classplus.app.data.model.batch.list;

import com.google.gson.annotations.SerializedName;

public class BatchList {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("batchCode")
    private String batchCode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }
}
