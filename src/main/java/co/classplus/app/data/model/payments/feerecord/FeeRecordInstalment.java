/*
 * Holds one instalment of a fee record as Gson reads it: id, discounted amount, remarks, due date
 * and three int flags. isActive, ezEMIActive and isPaid are ints rather than booleans, so each
 * holds whatever number the JSON sends and is 0 when its key is absent. The due date stays a raw
 * string; nothing here parses or compares it.
 */
package co.classplus.app.data.model.payments.feerecord;

import com.google.gson.annotations.SerializedName;

public class FeeRecordInstalment {

    @SerializedName("id")
    private int id;

    /**
     * A double, so totals summed across several instalments carry binary floating-point rounding.
     */
    @SerializedName("discountedAmount")
    private double discountedAmount;

    @SerializedName("remarks")
    private String remarks;

    @SerializedName("dueDate")
    private String dueDate;

    @SerializedName("isActive")
    private int isActive;

    @SerializedName("ezEMIActive")
    private int ezEMIActive;

    @SerializedName("isPaid")
    private int isPaid;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getDiscountedAmount() {
        return discountedAmount;
    }

    public void setDiscountedAmount(double discountedAmount) {
        this.discountedAmount = discountedAmount;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public int getEzEMIActive() {
        return ezEMIActive;
    }

    public void setEzEMIActive(int ezEMIActive) {
        this.ezEMIActive = ezEMIActive;
    }

    public int getIsPaid() {
        return isPaid;
    }

    public void setIsPaid(int isPaid) {
        this.isPaid = isPaid;
    }
}
