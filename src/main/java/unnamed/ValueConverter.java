/*
 * Declares conversions from strings into String, Boolean, Double and Long results for implementers
 * to supply.
 */
package unnamed;

public interface ValueConverter {

    String convertString(String value, String name);

    Boolean convertBoolean(String value, boolean defaultValue);

    Double convertDouble(String value, double defaultValue);

    Long convertLong(long li, String value);
}
