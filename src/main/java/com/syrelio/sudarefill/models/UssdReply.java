/*
 * Plain mutable holder of twelve String values, with one getter and one setter per field and no
 * other logic. Values go in only through the setters and come back unchanged; nothing is
 * validated, trimmed or given a default, so the object is only as complete as the setters that
 * have been called on it.
 */
package com.syrelio.sudarefill.models;

public class UssdReply {

    /**
     * Every field starts as null, so each getter returns null until its setter has run; callers
     * that format or dial with these values must handle that case.
     */
    private String altCallNumber;
    private String callNumber;
    private String callRequestCode;
    /**
     * The format-named fields are stored as given, with no placeholder count or pattern checked
     * here, so a mismatch with the arguments of a String.format call shows up only at that call.
     */
    private String smsFormat;
    private String codeConfirmFormat;
    private String paymentFormat;
    private String balanceFormat;
    private String serialFormat;
    /**
     * The number that the SMS banking messages are sent to.
     */
    private String smsNumber;
    private String rechargeFormat;
    private String dialFormat;
    private String transferCode;

    /**
     * Each setter overwrites its field with no side effects, so calling it twice keeps only the
     * last value, and null or an empty string is accepted.
     */
    public String getAltCallNumber() {
        return altCallNumber;
    }

    public void setAltCallNumber(String altCallNumber) {
        this.altCallNumber = altCallNumber;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }

    public String getCallRequestCode() {
        return callRequestCode;
    }

    public void setCallRequestCode(String callRequestCode) {
        this.callRequestCode = callRequestCode;
    }

    public String getSmsFormat() {
        return smsFormat;
    }

    public void setSmsFormat(String smsFormat) {
        this.smsFormat = smsFormat;
    }

    public String getCodeConfirmFormat() {
        return codeConfirmFormat;
    }

    public void setCodeConfirmFormat(String codeConfirmFormat) {
        this.codeConfirmFormat = codeConfirmFormat;
    }

    public String getPaymentFormat() {
        return paymentFormat;
    }

    public void setPaymentFormat(String paymentFormat) {
        this.paymentFormat = paymentFormat;
    }

    public String getBalanceFormat() {
        return balanceFormat;
    }

    public void setBalanceFormat(String balanceFormat) {
        this.balanceFormat = balanceFormat;
    }

    public String getSerialFormat() {
        return serialFormat;
    }

    public void setSerialFormat(String serialFormat) {
        this.serialFormat = serialFormat;
    }

    public String getSmsNumber() {
        return smsNumber;
    }

    public void setSmsNumber(String smsNumber) {
        this.smsNumber = smsNumber;
    }

    public String getRechargeFormat() {
        return rechargeFormat;
    }

    public void setRechargeFormat(String rechargeFormat) {
        this.rechargeFormat = rechargeFormat;
    }

    public String getDialFormat() {
        return dialFormat;
    }

    public void setDialFormat(String dialFormat) {
        this.dialFormat = dialFormat;
    }

    public String getTransferCode() {
        return transferCode;
    }

    public void setTransferCode(String transferCode) {
        this.transferCode = transferCode;
    }
}
