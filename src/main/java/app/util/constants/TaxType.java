package app.util.constants;

/**
 * Tax handling of a fee record, as the server sends it in "taxType" (2: tax is added on top of the fees).
 */
public enum TaxType {
    FEES_EXCLUDING_TAX(2);

    /**
     * Only 2 has a constant here; other server values have none.
     */
    private final int value;

    TaxType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
