/*
 * Writes a metafield key and an optional namespace into a caller's StringBuilder as a
 * brace-delimited argument object.
 */
package app.checkout2;

import app.exceptions.NamespaceValue;
import app.exceptions.StringQuoter;

import java.io.Serializable;

public final class MetafieldIdentifier implements Serializable {
  public String key;

  public NamespaceValue namespace;

  public final void appendTo(StringBuilder builder) {
    builder.append('{');
    builder.append("");
    builder.append("key:");
    // key must be non-null, since toString is called on it unconditionally.
    StringQuoter.appendQuoted(key.toString(), builder);
    // A namespace that is absent is left out entirely; one marked present but holding null is
    // written as the literal null.
    if(namespace != null && namespace.present) {
      builder.append(",");
      builder.append("namespace:");
      if(namespace.value != null)
        StringQuoter.appendQuoted(namespace.value.toString(), builder);
      else
        builder.append("null");
    }
    builder.append('}');
  }
}
