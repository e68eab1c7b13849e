/*
 * Holds the targeting values for one banner request; each field starts from its own default.
 */
package unnamed;

/** A banner request's targeting: the gender code, the age group and the language. */
public final class AdTarget {
    public int genderCode;
    public AgeRange ageRange = new AgeRange();
    public AdConfig context = AdConfig.get();
}
