/*
 * Wraps a user-code string, handled as a bare JSON string and kept in a string database column.
 */
package selvovex.dtos.user

import play.api.libs.json.Format
import util.db.Interface.DBAccess._

object UserCode {
  implicit val formats: Format[UserCode] = {
    import play.api.libs.functional.syntax._
    import play.api.libs.json._

    val reads = Reads.of[String].map(UserCode.apply)
    // Writes only the inner value, so UserCode("a") becomes "a" rather than an object.
    val writes = Writes[UserCode] { i: UserCode => Writes.of[String].writes(i.value) }

    Format(reads, writes)
  }

  implicit val dbMapping = MappedColumnType.base[UserCode, String](
    i => i.value,
    UserCode(_)
  )
}
final case class UserCode(value: String)
