/*
 * Wraps plain string identifiers in separate case classes, so usernames and module, tenant,
 * warehouse and factory ids cannot be mixed up at compile time. Each companion gives an implicit
 * JSON Format and a database column mapping, and both treat the value as a bare string.
 */
package selvovex.dtos

import play.api.libs.json.{Format, Reads, Writes}
import util.db.Interface.DBAccess

object Models {

  final case class Username(value: String)

  object Username {
    /**
     * Reads and writes a bare JSON string, not an object, so Username("alice") becomes "alice".
     * Any string is accepted, even an empty one, while a non-string value fails with a JsError.
     */
    implicit val formats: Format[Username] = Format(
      Reads.of[String].map(Username(_)),
      Writes(i => Writes.of[String].writes(i.value))
    )

    /**
     * Stores the wrapped value in a string column and rewraps it on load. The class tag comes from
     * implicit scope, and the string column type is passed explicitly.
     */
    implicit val dbMapping = DBAccess.MappedColumnType.base[Username, String](_.value, Username(_))(implicitly, DBAccess.stringColumnType)
  }

  /**
   * Follows the same string-backed JSON and column pattern as Username, through the field id.
   */
  final case class ModuleId(id: String)

  object ModuleId {
    implicit val format: Format[ModuleId] = Format(
      Reads.of[String].map(ModuleId(_)),
      Writes(i => Writes.of[String].writes(i.id))
    )

    implicit val dbMapping = DBAccess.MappedColumnType.base[ModuleId, String](_.id, ModuleId(_))(implicitly, DBAccess.stringColumnType)
  }

  final case class TenantId(id: String)

  object TenantId {
    implicit val format: Format[TenantId] = Format(
      Reads.of[String].map(TenantId(_)),
      Writes(i => Writes.of[String].writes(i.id))
    )

    implicit val dbMapping = DBAccess.MappedColumnType.base[TenantId, String](_.id, TenantId(_))(implicitly, DBAccess.stringColumnType)
  }

  final case class WarehouseId(id: String)

  object WarehouseId {
    implicit val format: Format[WarehouseId] = Format(
      Reads.of[String].map(WarehouseId(_)),
      Writes(i => Writes.of[String].writes(i.id))
    )

    implicit val dbMapping = DBAccess.MappedColumnType.base[WarehouseId, String](_.id, WarehouseId(_))(implicitly, DBAccess.stringColumnType)

  }

  final case class FactoryId(id: String)

  object FactoryId {
    implicit val format: Format[FactoryId] = Format(
      Reads.of[String].map(FactoryId(_)),
      Writes(i => Writes.of[String].writes(i.id))
    )

    implicit val dbMapping = DBAccess.MappedColumnType.base[FactoryId, String](_.id, FactoryId(_))(implicitly, DBAccess.stringColumnType)
  }
}
