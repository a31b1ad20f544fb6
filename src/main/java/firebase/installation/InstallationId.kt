/*
 * Pairs a nullable installation id with a nullable auth token and gives the pair value equality
 * over both fields.
 */
package firebase.installation

public class InstallationId(public val fid: String?, public val authToken: String?) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is InstallationId) return false

    if (fid != other.fid) return false
    if (authToken != other.authToken) return false

    return true
  }

  override fun hashCode(): Int {
    // A null field contributes 0, so two instances with both fields null hash to 0 and still
    // compare equal.
    var result = fid?.hashCode() ?: 0
    result = 31 * result + (authToken?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "FirebaseInstallationId(fid=$fid, authToken=$authToken)"
  }
}
