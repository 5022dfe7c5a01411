/*
 * Wraps a display-name string so it is read and written as a bare JSON string and stored in a
 * string database column.
 */
package selvovex.dtos.user

import play.api.libs.json.Format
import util.db.Interface.DBAccess._

object DisplayName {
  implicit val formats: Format[DisplayName] = {
    import play.api.libs.functional.syntax._
    import play.api.libs.json._

    val reads = Reads.of[String].map(DisplayName.apply)
    val writes = Writes[DisplayName] { i: DisplayName => Writes.of[String].writes(i.value) }

    Format(reads, writes)
  }

  /**
   * Stores the raw value, and reading the column wraps it back unchanged.
   */
  implicit val dbMapping = MappedColumnType.base[DisplayName, String](
    _.value,
    DisplayName(_)
  )
}

final case class DisplayName(value: String)
