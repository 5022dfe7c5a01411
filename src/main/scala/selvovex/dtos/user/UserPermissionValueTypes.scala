/*
 * Defines closed sets of department and app values, each tied to a fixed string, plus a wrapper
 * for an org-hierarchy string. Each enum's companion mixes in the StringMapping traits and lists
 * its members in `all`; OrgHierarchyValue carries its own JSON format as a bare string.
 */
package selvovex.dtos.user

import play.api.libs.json.Format
import util.serialization.v1.mapping.StringMapping
import util.serialization.v1.mapping.StringMapping.WithAsString

object UserPermissionValueTypes {
  sealed abstract class DepartmentType(val asString: String)
    extends WithAsString

  case object Sewing extends DepartmentType("SEWING")
  case object Cutting extends DepartmentType("CUTTING")
  case object Finishing extends DepartmentType("FINISHING")
  case object Packer extends DepartmentType("PACKER")
  case object MdPoint extends DepartmentType("MD_POINT")

  object DepartmentType extends StringMapping.StringMapping[DepartmentType] with StringMapping.StringJsonMapping[DepartmentType] {
    /**
     * A new DepartmentType case object must also be added here, or this set will not contain it.
     */
    override def all: Set[DepartmentType] = Set(Finishing, Sewing, Cutting, Packer, MdPoint)
  }

  sealed abstract class AppType(val asString: String) extends WithAsString
  case object BAApp extends AppType("BA_APP")
  case object OIApp extends AppType("OI_APP")
  case object InputApp extends AppType("INPUT_APP")

  object AppType extends StringMapping.StringMapping[AppType] with StringMapping.StringJsonMapping[AppType] {
    /**
     * Same rule as DepartmentType: every AppType case object belongs in this set.
     */
    override def all: Set[AppType] = Set(BAApp, OIApp, InputApp)
  }

  final case class OrgHierarchyValue(value: String)

  object OrgHierarchyValue {
    implicit val formats: Format[OrgHierarchyValue] = {
      import play.api.libs.json._
      // Accepts only a JSON string, so "X" becomes OrgHierarchyValue("X"), and a number or object
      // fails.
      val reads: Reads[OrgHierarchyValue] = Reads.of[String].map(OrgHierarchyValue.apply)
      // Writes the bare string rather than an object with a value field, so output reads back
      // through the Reads above.
      val writes: Writes[OrgHierarchyValue] = Writes[OrgHierarchyValue](i => Writes.of[String].writes(i.value))
      Format(reads, writes)
    }
  }

}
