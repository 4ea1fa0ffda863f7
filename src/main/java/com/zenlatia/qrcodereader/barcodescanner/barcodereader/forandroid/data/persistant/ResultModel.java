/*
 * Holds one scanned barcode as a serializable record: raw text and bytes, an index into ZXing's
 * BarcodeFormat, display text, image path and scan date. The decoded ZXing Result is transient, so
 * once it is null getFormattedValues rebuilds one from rawValues, rawBytes and the format index,
 * and getParsedResult and getResultType parse that on every call. Date and dateInMillis are kept
 * in step through setDate, with getDate falling back to the millis. The full constructor routes
 * the result and date through their setters so rawValues and dateInMillis are derived from them.
 */
package com.zenlatia.qrcodereader.barcodescanner.barcodereader.forandroid.data.persistant;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;

@Keep
public final class ResultModel implements Serializable {
    private Date date;
    private long dateInMillis;
    private Boolean deleteType = false;
    private String displayValue;
    private int format;
    /**
     * Skipped by serialization, so it is null in a deserialized copy and must be rebuilt on
     * demand.
     */
    private transient Result formattedValues;
    private byte[] rawBytes;
    private String scannedImagePath;
    private String rawValues;
    private Boolean isSelected = false;

    public ResultModel(String rawValues, byte[] rawBytes) {
        Intrinsics.checkNotNullParameter(rawValues, "rawValues");
        this.rawValues = rawValues;
        this.rawBytes = rawBytes;
    }

    public final Date getDate() {
        Date date = this.date;
        // With date null, for example after only setDateInMillis, a new Date is built from the
        // millis, so a value of 0 yields the epoch.
        return date == null ? new Date(this.dateInMillis) : date;
    }

    public final long getDateInMillis() {
        return this.dateInMillis;
    }

    public final Boolean getDeleteType() {
        return this.deleteType;
    }

    public final String getDisplayValue() {
        return this.displayValue;
    }

    public final int getFormat() {
        return this.format;
    }

    public final Result getFormattedValues() {
        Result decodeResult = this.formattedValues;
        // The fallback has no result points; format must be a valid ordinal of
        // BarcodeFormat.values(), and the default 0 maps to its first constant.
        return decodeResult == null ? new Result(this.rawValues, this.rawBytes, null, BarcodeFormat.values()[this.format]) : decodeResult;
    }

    public final ParsedResult getParsedResult() {
        return ResultParser.parseResult(getFormattedValues());
    }

    public final byte[] getRawBytes() {
        return this.rawBytes;
    }

    public final String getRawValues() {
        return this.rawValues;
    }

    // URI results, and anything without a type, are reported as "URL".
    public final String getResultType() {
        String name;
        ParsedResult parsedResult = getParsedResult();
        return (parsedResult == null || parsedResult.getType() == null || (name = parsedResult.getType().name()) == null) ? "URL" : StringsKt.equals(name, "uri", true) ? "URL" : name;
    }

    public final String getScannedImagePath() {
        return this.scannedImagePath;
    }

    public final Boolean isSelected() {
        return this.isSelected;
    }

    public final void setDate(Date value) {
        this.date = value;
        // getDate never returns null, so passing null clears date and leaves dateInMillis at its
        // old value: with millis 500, date becomes null and millis stays 500.
        this.dateInMillis = getDate() != null ? getDate().getTime() : 0L;
    }

    public final void setDateInMillis(long dateInMillis) {
        // Does not touch date, so if date is set, getDate keeps returning it regardless of this
        // value.
        this.dateInMillis = dateInMillis;
    }

    public final void setDeleteType(Boolean deleteType) {
        this.deleteType = deleteType;
    }

    public final void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }

    public final void setFormat(int format) {
        this.format = format;
    }

    public final void setFormattedValues(Result decodeResult) {
        String str;
        this.formattedValues = decodeResult;
        // A null result or null text stores an empty string, keeping rawValues non-null.
        if (decodeResult == null || (str = decodeResult.getText()) == null) {
            str = "";
        }
        this.rawValues = str;
    }

    public final void setRawBytes(byte[] rawBytes) {
        this.rawBytes = rawBytes;
    }

    public final void setRawValues(String rawValues) {
        Intrinsics.checkNotNullParameter(rawValues, "<set-?>");
        this.rawValues = rawValues;
    }

    public final void setScannedImagePath(String scannedImagePath) {
        this.scannedImagePath = scannedImagePath;
    }

    public final void setSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        ParsedResult parsedResult = getParsedResult();
        if (parsedResult != null) {
            sb.append(Intrinsics.stringPlus("Type : ", parsedResult.getType().name()));
        }
        // The two line breaks are always written, so the output has three lines even when type or
        // date is absent.
        sb.append('\n');
        if (getDate() != null) {
            sb.append(new SimpleDateFormat("MM - dd - yyyy", Locale.getDefault()).format(getDate()));
        }
        sb.append('\n');
        // Parses the result again; each getParsedResult call parses anew.
        ParsedResult displayedResult = getParsedResult();
        if (displayedResult != null) {
            sb.append(displayedResult.getDisplayResult());
        }
        return sb.toString();
    }

    // Bit 0x40 of defaultsMask marks the date as omitted; it then defaults to now.
    public ResultModel(String rawValues, byte[] rawBytes, int format, String displayValue, Result formattedValues, String scannedImagePath, Date date, int defaultsMask, DefaultConstructorMarker marker) {
        // Every other argument is passed through unchanged; only the date is replaced.
        this(rawValues, rawBytes, format, displayValue, formattedValues, scannedImagePath, (defaultsMask & 64) != 0 ? new Date() : date);
    }

    public ResultModel(String rawValues, byte[] rawBytes, int format, String displayValue, Result formattedValues, String scannedImagePath, Date date) {
        this(rawValues, rawBytes);
        Intrinsics.checkNotNullParameter(rawValues, "rawValues");
        Intrinsics.checkNotNullParameter(formattedValues, "formattedValues");
        Intrinsics.checkNotNullParameter(date, "date");
        this.format = format;
        this.displayValue = displayValue;
        // Goes through the setter, so rawValues becomes the result's text, replacing the rawValues
        // argument.
        setFormattedValues(formattedValues);
        this.scannedImagePath = scannedImagePath;
        // The setter also derives dateInMillis from the given date.
        setDate(date);
    }
}
