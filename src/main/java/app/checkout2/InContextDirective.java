/*
 * Renders an @inContext directive from an optional country and language, writing only the parts
 * that are set.
 */
package app.checkout2;

public final class InContextDirective {
  public CountryCode country;

  public LanguageCode language;

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder("@inContext(");
    if (country != null)  {
      builder.append("country:");
      builder.append(country.toString());
    }
    if (language != null)  {
      // A comma is written only when country was also written. If the codes print as CA and FR,
      // the result is @inContext(country:CA, language:FR); with neither set, it is @inContext().
      builder.append(country != null ? ", language:" : "language:");
      builder.append(language.toString());
    }
    builder.append(")");
    return builder.toString();
  }
}
