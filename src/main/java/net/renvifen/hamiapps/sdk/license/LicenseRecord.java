/*
 * Parses one comma-separated license line and checks it against a package, an IMEI and a time
 * window. parse must be called before isValidFor can return true.
 */
package net.renvifen.hamiapps.sdk.license;

/**
 * One license the store app granted: package name, IMEI and expiry time (epoch milliseconds,
 * 0 for no expiry), written as "package,imei,expiry". The whole record string is what the store
 * app signs.
 */
public class LicenseRecord {

    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private String record = "";
    private String packageName;
    private String imei;
    /**
     * Stays -1 until a three-field line with a numeric expiry is parsed. Because -1 is neither 0
     * nor in the future, isValidFor then stays false.
     */
    private long expiry = -1;

    /**
     * A record of another shape leaves the fields empty, so isValidFor is false.
     */
    public void parse(String record) {
        this.record = record != null ? record : "";
        // split drops trailing empty fields, so "pkg,imei," yields two fields and is ignored.
        String[] fields = this.record.split(",");
        if (fields.length == 3) {
            try {
                expiry = Long.parseLong(fields[2].trim());
                packageName = fields[0].trim();
                imei = fields[1].trim();
            } catch (NumberFormatException e) {
                expiry = -1;
            }
        }
    }

    public String getRecord() {
        return record;
    }

    /**
     * True when the record names this package and IMEI and is still valid numDays from now.
     */
    public boolean isValidFor(String packageName, String imei, int numDays) {
        if (this.packageName == null || !this.packageName.equals(packageName)
                || this.imei == null || !this.imei.equals(imei)) {
            return false;
        }
        // numDays * DAY_MS is computed as a long, so large day counts do not overflow. With
        // numDays 7, the expiry must exceed now plus 604800000 ms.
        return expiry == 0 || expiry > System.currentTimeMillis() + numDays * DAY_MS;
    }
}
