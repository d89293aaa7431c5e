/*
 * Holds one fee record as Gson maps it from JSON: ids, name, payer and tax types, discount
 * amounts, joining date, the student and the list of instalments. Gson skips transient fields when
 * reading and when writing, so the four local fields hold only selection state on this device,
 * alongside the record. The class has only the implicit no-argument constructor, so Gson runs the
 * field initializers first. As a result, gstType stays -1 and the instalments list stays empty
 * when their keys are absent from the JSON. Getters return the stored references rather than
 * copies.
 */
package co.classplus.app.data.model.payments.feerecord;

import co.classplus.app.data.model.base.StudentBaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FeeRecord {

    @SerializedName("id")
    private int id;

    @SerializedName("structureId")
    private int structureId;

    @SerializedName("name")
    private String name;

    /**
     * An int taken from the JSON as sent; this class attaches no meaning to its values.
     */
    @SerializedName("handlingFeePayerType")
    private int handlingFeePayerType;

    /** -1 when the record has no GST type. */
    @SerializedName("gstinType")
    private int gstType = -1;

    @SerializedName("taxType")
    private int taxType;

    /**
     * The three amounts are doubles, so any sums built from them carry binary floating-point
     * rounding.
     */
    @SerializedName("discount")
    private double discount;

    @SerializedName("discountedAmount")
    private double discountedAmount;

    @SerializedName("discountedAmountPaid")
    private double discountedAmountPaid;

    /**
     * Kept as the raw string from the JSON; nothing here parses it or checks its format.
     */
    @SerializedName("dateOfJoining")
    private String dateOfJoining;

    @SerializedName("student")
    private StudentBaseModel student;

    /**
     * An explicit JSON null still replaces this empty list with null, because Gson sets
     * non-primitive fields to null when the JSON value is null.
     */
    @SerializedName("instalments")
    private ArrayList<FeeRecordInstalment> instalments = new ArrayList<>();

    // Selection made on this device while creating a record; never read from or sent as the record itself.
    private transient ArrayList<StudentBaseModel> localSelectedStudents = new ArrayList<>();
    private transient ArrayList<StudentBaseModel> localDeselectedStudents = new ArrayList<>();
    /**
     * Null until a caller sets it; no method in this class reads it.
     */
    private transient String localFilterString;
    /**
     * False until set; like the other local fields, Gson never writes it or reads it.
     */
    private transient boolean localIsAllSelected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStructureId() {
        return structureId;
    }

    public void setStructureId(int structureId) {
        this.structureId = structureId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getHandlingFeePayerType() {
        return handlingFeePayerType;
    }

    public void setHandlingFeePayerType(int handlingFeePayerType) {
        this.handlingFeePayerType = handlingFeePayerType;
    }

    /**
     * Returns -1 when the JSON had no gstinType key and no caller has set a value.
     */
    public int getGstType() {
        return gstType;
    }

    public void setGstType(int gstType) {
        this.gstType = gstType;
    }

    public int getTaxType() {
        return taxType;
    }

    public void setTaxType(int taxType) {
        this.taxType = taxType;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public double getDiscountedAmount() {
        return discountedAmount;
    }

    public void setDiscountedAmount(double discountedAmount) {
        this.discountedAmount = discountedAmount;
    }

    public double getDiscountedAmountPaid() {
        return discountedAmountPaid;
    }

    public void setDiscountedAmountPaid(double discountedAmountPaid) {
        this.discountedAmountPaid = discountedAmountPaid;
    }

    public String getDateOfJoining() {
        return dateOfJoining;
    }

    public void setDateOfJoining(String dateOfJoining) {
        this.dateOfJoining = dateOfJoining;
    }

    public StudentBaseModel getStudent() {
        return student;
    }

    public void setStudent(StudentBaseModel student) {
        this.student = student;
    }

    /**
     * Returns the live list, so callers that add or remove instalments through it change this
     * record.
     */
    public ArrayList<FeeRecordInstalment> getInstalments() {
        return instalments;
    }

    /**
     * Accepts null, and getInstalments then returns null until the list is set again.
     */
    public void setInstalments(ArrayList<FeeRecordInstalment> instalments) {
        this.instalments = instalments;
    }

    /**
     * Returns the live list, so a selection screen can add to it in place without calling the
     * setter.
     */
    public ArrayList<StudentBaseModel> getLocalSelectedStudents() {
        return localSelectedStudents;
    }

    public void setLocalSelectedStudents(ArrayList<StudentBaseModel> localSelectedStudents) {
        this.localSelectedStudents = localSelectedStudents;
    }

    public ArrayList<StudentBaseModel> getLocalDeselectedStudents() {
        return localDeselectedStudents;
    }

    public void setLocalDeselectedStudents(ArrayList<StudentBaseModel> localDeselectedStudents) {
        this.localDeselectedStudents = localDeselectedStudents;
    }

    public String getLocalFilterString() {
        return localFilterString;
    }

    public void setLocalFilterString(String localFilterString) {
        this.localFilterString = localFilterString;
    }

    public boolean getLocalIsAllSelected() {
        return localIsAllSelected;
    }

    public void setLocalIsAllSelected(boolean localIsAllSelected) {
        this.localIsAllSelected = localIsAllSelected;
    }
}
